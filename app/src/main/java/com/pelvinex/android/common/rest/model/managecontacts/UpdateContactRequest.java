/*
 * Wraps an EmailAddress built from an address and a priority. The priority-only constructor passes
 * a null address, so only the priority is filled.
 */
package com.pelvinex.android.common.rest.model.managecontacts;

import com.pelvinex.android.common.rest.model.enums.EmailAddressPriorityType;

public class UpdateContactRequest {

    private EmailAddress emailAddress;

    public UpdateContactRequest(EmailAddressPriorityType priority) {
        this(null, priority);
    }

    public UpdateContactRequest(String email, EmailAddressPriorityType priority) {
        this.emailAddress = new EmailAddress(email);
        this.emailAddress.setPriority(priority);
    }
}
