/*
 * Holds an email address and its priority; priority stays null until setPriority is called.
 */
package com.pelvinex.android.common.rest.model.managecontacts;

import com.pelvinex.android.common.rest.model.enums.EmailAddressPriorityType;

public class EmailAddress {

    private String emailAddress;
    private EmailAddressPriorityType priority;

    public EmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPriority(EmailAddressPriorityType priority) {
        this.priority = priority;
    }
}
