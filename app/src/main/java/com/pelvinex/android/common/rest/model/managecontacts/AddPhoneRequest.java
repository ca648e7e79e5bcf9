/*
 * Wraps one PhoneNumber for an add-phone request.
 */
package com.pelvinex.android.common.rest.model.managecontacts;

public class AddPhoneRequest {

    private PhoneNumber phoneNumber;

    public AddPhoneRequest(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
