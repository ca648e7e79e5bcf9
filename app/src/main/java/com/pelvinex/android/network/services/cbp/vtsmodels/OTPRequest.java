/*
 * Outgoing OTP request built through setters only; any field left unset stays null, and
 * setvProvisionedTokenID follows the field name vProvisionedTokenID.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class OTPRequest {

    private String vProvisionedTokenID;
    private String otpValue;
    private String date;

    public void setvProvisionedTokenID(String vProvisionedTokenID) {
        this.vProvisionedTokenID = vProvisionedTokenID;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
