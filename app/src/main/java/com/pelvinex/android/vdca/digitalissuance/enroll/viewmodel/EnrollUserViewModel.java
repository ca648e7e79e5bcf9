/*
 * Holds what the user typed into the enrollment form, along with the accepted terms identifiers
 * and an acceptance flag, and runs password checks against the stored values. The password checks
 * dereference the stored strings, so setUserName and setPassword, or the full constructor, must
 * supply values before those checks are called. getPasswordMaxLength ignores the instance fields
 * and reads the app-wide validation map instead.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.viewmodel;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.resource.ValidationItem;
import com.pelvinex.android.common.utils.UIConstants;

import java.util.HashMap;
import java.util.List;

public class EnrollUserViewModel {
    private String firstName, lastName, userName, password;

    private boolean termsAccepted = false;

    private List<TermsGuidValue> termsAndConditionGuidsList;

    public EnrollUserViewModel(String firstName, String lastName, String userName, String password,
                               List<TermsGuidValue> termsAndConditionGuidsList, boolean termsAccepted) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.password = password;
        this.termsAndConditionGuidsList = termsAndConditionGuidsList;
        this.termsAccepted = termsAccepted;
    }

    /**
     * Leaves every string and the terms list null and termsAccepted false until the setters fill
     * them.
     */
    public EnrollUserViewModel() {
        // no-arg constructor
    }

    /**
     * Indicates whether the password entered by the user is the same as the username
     * @return value indicating whether the password is the same as the username
     */
    public boolean isUsernameSameAsPassword() {
        // The comparison ignores case, so username "Alice" with password "aLICE" counts as the
        // same.
        return userName.equalsIgnoreCase(password);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<TermsGuidValue> getTermsAndConditionGuidsList() {
        return termsAndConditionGuidsList;
    }

    public void setTermsAndConditionGuidsList(List<TermsGuidValue> termsAndConditionGuidsList) {
        this.termsAndConditionGuidsList = termsAndConditionGuidsList;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    /**
     * This is a case-insensitive substring test, so password "MyPassWord1" with literalPass
     * "password" returns true.
     */
    public boolean isPasswordLiteral(String literalPass) {
        return password.toLowerCase().contains(literalPass.toLowerCase());
    }

    /**
     * The test is strictly greater than, so with maxLength 20 a 20-character password passes and a
     * 21-character one is too long.
     */
    public boolean isPasswordTooLong(int maxLength) {
        return password.length() > maxLength;
    }

    /**
     * The limit comes from the "max" item under the "user.password" rule, so a rule whose max
     * value is "20" yields 20. The default is used when the map, that rule or its "max" item is
     * absent.
     */
    public int getPasswordMaxLength() {
        HashMap<String, HashMap<String, ValidationItem>> validationHashMap = VmcpAppData.getInstance().getValidationHashMap();

        int maxLimit = UIConstants.DEFAULT_MAX_PASSWORD_LENGTH; // default when no validation rule is configured
        // A "max" value that is not a plain integer throws NumberFormatException rather than
        // falling back to the default.
        if (validationHashMap != null && validationHashMap.containsKey("user.password")) {
            HashMap<String, ValidationItem> validationItemMap = validationHashMap.get("user.password");
            if (validationItemMap.containsKey("max")) {
                maxLimit = Integer.parseInt(validationItemMap.get("max").value);
            }
        }

        return maxLimit;
    }
}
