package com.pelvinex.android.common.rest.model.prepaid;

import com.pelvinex.android.common.rest.model.enrollment.Contact;
import java.util.List;

public class PrepaidContacts {

    private List<Contact> contacts;

    public PrepaidContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public List<Contact> getContacts() {
        return contacts;
    }
}
