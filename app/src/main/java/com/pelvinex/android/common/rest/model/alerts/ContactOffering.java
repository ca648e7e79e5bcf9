/*
 * Links one contact ID to its offering properties. AlertsPreference.isPrepaidAlertSubscribed
 * matches the contact ID against contact GUIDs and against the device user ID.
 */
package com.pelvinex.android.common.rest.model.alerts;

import java.io.Serializable;
import java.util.List;

public class ContactOffering implements Serializable{

    private String contactId;
    private List<OfferingProperty> offeringProperties;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public List<OfferingProperty> getOfferingProperties() {
        return offeringProperties;
    }

    public void setOfferingProperties(List<OfferingProperty> offeringProperties) {
        this.offeringProperties = offeringProperties;
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality rests on contactId alone, so the properties are ignored. An instance whose
        // contactId is null equals nothing, not even itself.
        if(obj instanceof ContactOffering && contactId != null) {
            return contactId.equals(((ContactOffering)obj).contactId);
        }
        return false;
    }
}
