/*
 * Wraps one EmailAddress for an add-email request.
 */
package com.pelvinex.android.common.rest.model.managecontacts;

public class AddEmailRequest {

    private EmailAddress emailAddress;

    public AddEmailRequest(EmailAddress emailAddress) {
        this.emailAddress = emailAddress;
    }
}
