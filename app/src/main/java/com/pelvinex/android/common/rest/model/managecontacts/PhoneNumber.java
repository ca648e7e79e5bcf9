/*
 * Holds the phone number string that the constructor receives.
 */
package com.pelvinex.android.common.rest.model.managecontacts;

public class PhoneNumber {

    private String phoneNumber;
    private String phoneNumberType;

    public PhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
