/*
 * Carries what the verify action needs from the code-entry screen: the typed code with its
 * validation rules and constraints, plus the card and phone identifiers and a flag for the
 * card-linked-mobile case. The fragment sets all six fields before passing the object to the view
 * model's verifyCode.
 */
package com.pelvinex.android.vdca.codeVerification.model;

import com.pelvinex.android.common.utils.validations.Constraints;
import com.pelvinex.android.common.utils.validations.Validation;

import java.util.List;

public class OTPObject {

    /**
     * Raw text taken from the input field at the moment of the tap; it may be empty.
     */
    private String verificationCodeEntered;
    private List<Validation> validationList;
    private Constraints constraints;
    /**
     * The fragment's builder always sets this to true for the card-linked-mobile scenario.
     */
    private boolean isVerificationNeededForMobileLinkedWithCard;
    private String panGuid;
    private String phoneGuid;

    public String getVerificationCodeEntered() {
        return verificationCodeEntered;
    }

    public void setVerificationCodeEntered(String verificationCodeEntered) {
        this.verificationCodeEntered = verificationCodeEntered;
    }

    public List<Validation> getValidationList() {
        return validationList;
    }

    public void setValidationList(List<Validation> validationList) {
        this.validationList = validationList;
    }

    public boolean isVerificationNeededForMobileLinkedWithCard() {
        return isVerificationNeededForMobileLinkedWithCard;
    }

    public void setVerificationNeededForMobileLinkedWithCard(boolean verificationNeededForMobileLinkedWithCard) {
        isVerificationNeededForMobileLinkedWithCard = verificationNeededForMobileLinkedWithCard;
    }

    public Constraints getConstraints() {
        return constraints;
    }

    public void setConstraints(Constraints constraints) {
        this.constraints = constraints;
    }

    public String getPanGuid() {
        return panGuid;
    }

    public void setPanGuid(String pan) {
        panGuid = pan;
    }

    public String getPhoneGuid() {
        return phoneGuid;
    }

    public void setPhoneGuid(String phoneGuidValue) {
        phoneGuid = phoneGuidValue;
    }
}
