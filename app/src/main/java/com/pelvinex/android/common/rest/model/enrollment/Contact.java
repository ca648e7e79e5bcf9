/*
 * Models a user contact exchanged with the server and builds trimmed copies of it for requests.
 * The type helpers classify by ContactType, and PHONE_NUMBER and SMS both count as phone. The
 * source checks compare sourceType case-insensitively against fixed codes. getPushContact makes an
 * already verified push contact, updateVerificationStatus fills in a missing status, and the two
 * convert methods copy only the fields a given request sends, leaving the rest null.
 */
package com.pelvinex.android.common.rest.model.enrollment;

import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.enums.VerificationStatus;
import com.pelvinex.android.common.rest.model.signIn.ContactTerms;
import com.pelvinex.android.common.utils.PhoneFormattingUtil;
import java.io.Serializable;
import java.util.List;

/**
 * A user contact: an email, a phone number or the device push channel.
 */
public class Contact implements Serializable {

    private String guid;
    private ContactType contactType;
    private String contactValue;
    private ContactPreference contactPreference;
    private VerificationStatus verificationStatus;
    private String sourceType;
    /**
     * Boxed so it can stay null. Two setSendOTVCode overloads write it, one boxed and one
     * primitive, and a literal true picks the primitive one.
     */
    private Boolean sendOTVCode;
    private List<ContactTerms> terms;

    public Contact() {
    }

    public Contact(String contactValue, ContactType contactType, ContactPreference contactPreference) {
        this.contactValue = contactValue;
        this.contactType = contactType;
        this.contactPreference = contactPreference;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public ContactType getContactType() {
        return contactType;
    }

    public void setContactType(ContactType contactType) {
        this.contactType = contactType;
    }

    public String getContactValue() {
        return contactValue;
    }

    public void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public ContactPreference getContactPreference() {
        return contactPreference;
    }

    public void setContactPreference(ContactPreference contactPreference) {
        this.contactPreference = contactPreference;
    }

    public VerificationStatus getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(VerificationStatus verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSendOTVCode(Boolean sendOTVCode) {
        this.sendOTVCode = sendOTVCode;
    }

    public List<ContactTerms> getTerms() {
        return terms;
    }

    /**
     * Compared case-insensitively by isPrepaid and isVmcpContact, so "dcas" also matches.
     */
    private static final String SOURCE_TYPE_PREPAID = "DCAS";
    private static final String SOURCE_TYPE_VMCP = "VMCP";

    /** The push channel of this device, named by its app device user id. */
    public static Contact getPushContact(String appDeviceUserId) {
        // Built through the no-argument constructor, so guid, preference, source type and terms
        // stay null.
        Contact contact = new Contact();
        contact.contactType = ContactType.PUSH;
        contact.contactValue = appDeviceUserId;
        contact.verificationStatus = VerificationStatus.VERIFIED;
        return contact;
    }

    public boolean isEmail() {
        return ContactType.EMAIL == contactType;
    }

    public boolean isPhone() {
        // Enum identity checks with the constant first, so a null contactType gives false.
        return ContactType.PHONE_NUMBER == contactType || ContactType.SMS == contactType;
    }

    public boolean isPush() {
        return ContactType.PUSH == contactType;
    }

    public boolean isPrimary() {
        return ContactPreference.PRIMARY == contactPreference;
    }

    public boolean isVerified() {
        return VerificationStatus.VERIFIED == verificationStatus;
    }

    public boolean isPrepaid() {
        // Calling equalsIgnoreCase on the constant returns false for a null sourceType instead of
        // throwing.
        return SOURCE_TYPE_PREPAID.equalsIgnoreCase(sourceType);
    }

    public boolean isVmcpContact() {
        return SOURCE_TYPE_VMCP.equalsIgnoreCase(sourceType);
    }

    /** A phone number without a status counts as unverified. */
    public void updateVerificationStatus() {
        // Only fills in a missing status; an existing VERIFIED or other value is kept.
        if (verificationStatus == null) {
            verificationStatus = VerificationStatus.UNVERIFIED;
        }
    }

    /**
     * Strips the USA country code first and then formats what remains through PhoneFormattingUtil.
     */
    public String getUsaFormattedPhoneNumberFromContact() {
        return PhoneFormattingUtil.getUsaFormattedPhoneNumber(
                PhoneFormattingUtil.stripUsaCountryCodeFromPhoneNumber(contactValue));
    }

    /** The contact as an alert preference names it. */
    public Contact convertForAlert() {
        // Copies just guid, type and value; preference, status, source type, sendOTVCode and terms
        // stay null.
        Contact contact = new Contact();
        contact.guid = guid;
        contact.contactType = contactType;
        contact.contactValue = contactValue;
        return contact;
    }

    /** The contact as the update of a prepaid card's contacts sends it. */
    public Contact convertForUpdatePrepaidContact() {
        // Starts from the alert copy and adds status, source type and sendOTVCode; preference and
        // terms still stay null.
        Contact contact = convertForAlert();
        contact.verificationStatus = verificationStatus;
        contact.sourceType = sourceType;
        contact.sendOTVCode = sendOTVCode;
        return contact;
    }

    /**
     * Primitive overload that autoboxes into the same field, so a value set this way is never
     * null.
     */
    public void setSendOTVCode(boolean sendOTVCode) {
        this.sendOTVCode = sendOTVCode;
    }
}
