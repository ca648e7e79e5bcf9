/*
 * Holds the display data for one contact row as plain mutable fields with getters and setters, and
 * has no logic of its own. The two image flags are int rather than boolean. Nothing here checks
 * that the flags agree with each other or with the two image fields. Unset fields read as null, or
 * 0 for the flags.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.model;

import android.net.Uri;

public class ContactListItemUiModel {
    private String contactName;
    private String contactPhoneNumber;
    private String contactID;
    /**
     * Set separately from contactImageUriText; setting one never updates the other.
     */
    private Uri contactImageUri;
    private String initials;
    private int showContactImage;
    private int showDefaultContactImage;
    private String  contactImageUriText;


    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public Uri getContactImageUri() {
        return contactImageUri;
    }

    public void setContactImageUri(Uri contactImageUri) {
        this.contactImageUri = contactImageUri;
    }

    /**
     * Has no get prefix, unlike the other getters. Returns the raw int stored by
     * setShowDefaultContactImage, or 0 if it was never set.
     */
    public int showDefaultContactImage() {
        return showDefaultContactImage;
    }

    public void setShowDefaultContactImage(int showDefaultContactImage) {
        this.showDefaultContactImage = showDefaultContactImage;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    /**
     * Returns the int last passed to setShowContactImage, or 0 if it was never set; it is not
     * derived from contactImageUri.
     */
    public int showContactImage() {
        return showContactImage;
    }

    public void setShowContactImage(int showContactImage) {
        this.showContactImage = showContactImage;
    }

    public String getContactImageUriText() {
        return contactImageUriText;
    }

    public void setContactImageUriText(String contactImageUriText) {
        this.contactImageUriText = contactImageUriText;
    }
}
