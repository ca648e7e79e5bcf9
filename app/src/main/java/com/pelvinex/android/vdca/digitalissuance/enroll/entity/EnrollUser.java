/*
 * Immutable set of enrollment inputs, passed in one constructor call and read back through
 * getters, with no validation of any value.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.entity;

import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;

import java.util.List;

/**
 * The user to enroll: names, credentials and the accepted terms.
 */
public class EnrollUser {
    private final String firstName;
    private final String lastName;
    private final String userName;
    /**
     * Held as a plain String for the lifetime of the object.
     */
    private final String password;
    private final List<TermsGuidValue> termsAndConditionGuidsList;

    public EnrollUser(String firstName, String lastName, String userName, String password,
                      List<TermsGuidValue> termsAndConditionGuidsList) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.password = password;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // through getTermsAndConditionGuidsList.
        this.termsAndConditionGuidsList = termsAndConditionGuidsList;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public List<TermsGuidValue> getTermsAndConditionGuidsList() {
        return termsAndConditionGuidsList;
    }
}
