/*
 * Holds a card's contacts and looks one up by its contact type.
 */
package com.pelvinex.android.common.rest.model.prepaid;

import com.pelvinex.android.common.rest.model.common.ContactType;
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

    /** The first contact of the given type, or null. */
    public Contact getContact(ContactType contactType) {
        // A null list gives null, the same answer as no match. When several contacts share a type,
        // the one earliest in the list wins.
        if (contacts != null) {
            for (Contact contact : contacts) {
                // This is a reference comparison, so a null contactType matches the first contact
                // whose type is null.
                if (contact.getContactType() == contactType) {
                    return contact;
                }
            }
        }
        return null;
    }
}
