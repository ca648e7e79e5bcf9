/*
 * Holds one card's alert settings: card details, service offerings, supported delivery channels
 * and contacts, all filled through setters. The contact helpers filter the stored list by source
 * type and by prepaid, VMCP, verified, phone or email flags, and return a new list on each call.
 * The list getters and getSortedServiceOfferings hand back the stored lists themselves.
 * isPrepaidCategory is true only for product type PREPAID with processor DPS, and it gates
 * getTermsNotAcceptedContacts. isPrepaidAlertSubscribed also reads the device user ID from the
 * shared VmcpAppData session.
 */
package com.pelvinex.android.common.rest.model.alerts;

import android.text.TextUtils;

import com.pelvinex.android.appdatastore.util.VmcpExcludeField;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * Alerts preference has the card information, list of Service Offering for the particular card,
 * List of DeliveryChannels supported.
 * List of Contacts. Each Service Offering will have a reference to contact offering ids.
 * </p>
 *
 */

public class AlertsPreference {

    /**
     * Enumeration for card category.
     */
    public enum CardCategory {

        DPSP, NDPSV, ODPS, UNKNOWN;

        /**
         * Static Function to get the Enum corresponding to a category name.
         * @param value Of the category.
         * @return The CardCategory Enumeration.
         */
         static public CardCategory forName(final String value) {
            // The match is exact and case-sensitive on the constant name, so "dpsp", null or any
            // unlisted value yields UNKNOWN, while "ODPS" yields ODPS.
            CardCategory enumValue = CardCategory.UNKNOWN;
            for (final CardCategory category : CardCategory.values()) {
                if (category.name().equals(value)) {
                    enumValue = category;
                    break;
                }
            }
            return enumValue;
        }
    }

    private String lastFourDigits;
    private String accountNickname;
    private String currencyCode;
    /**
     * Boxed and null until set, so unboxing the result of getIsActive before setIsActive runs
     * throws a NullPointerException.
     */
    private Boolean isActive;
    private CardProductType cardProductType;
    private CardProcessor cardProcessor;
    /**
     * The three lists start empty so the filters and loops below work on a fresh object. The
     * setters store the reference they are given and the loops dereference it, so null must not be
     * passed to them.
     */
    private List<ServiceOffering> serviceOfferings = new ArrayList<>();
    private List<DeliveryChannel> supportedDeliveryChannels = new ArrayList<>();
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Kept as the raw string; getCategory converts it to a CardCategory on every call.
     */
    private String category;
    /**
     * Boxed like isActive, so isReadOnly returns null until setReadOnly runs, and callers must not
     * unbox it before then.
     */
    private Boolean readOnly;
    /**
     * The three default threshold amounts carry VmcpExcludeField with serialize true and
     * deserialize false, and they read as 0 until their setters run.
     */
    @VmcpExcludeField(serialize = true, deserialize = false)
    private int defaultThresholdAmount;
    @VmcpExcludeField(serialize = true, deserialize = false)
    private int defaultIncThresholdAmount;
    @VmcpExcludeField(serialize = true, deserialize = false)
    private int defaultDecThresholdAmount;

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setLastFourDigits(final String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public CardProductType getCardProductType() {
        return cardProductType;
    }

    public void setCardProductType(CardProductType cardProductType) {
        this.cardProductType = cardProductType;
    }

    public CardProcessor getCardProcessor() {
        return cardProcessor;
    }

    public void setCardProcessor(CardProcessor cardProcessor) {
        this.cardProcessor = cardProcessor;
    }

    public List<ServiceOffering> getServiceOfferings() {
        return serviceOfferings;
    }

    /**
     * Sorts the stored list in place and returns that same list, so getServiceOfferings shows the
     * new order afterwards. Offerings with an AlertType go by its sort order and those without one
     * go last. For example GASOLINE (5), no type, DECLINE (4) becomes DECLINE, GASOLINE, no type.
     * Collections.sort is stable, so ties keep their order.
     */
    public List<ServiceOffering> getSortedServiceOfferings() {
        Collections.sort(serviceOfferings, new Comparator<ServiceOffering>() {
            @Override
            public int compare(ServiceOffering serviceOffering1, ServiceOffering serviceOffering2) {
                AlertType offering1 = serviceOffering1.getAlertType();
                AlertType offering2 = serviceOffering2.getAlertType();
                if (offering1 != null && offering2 != null) {
                    return offering1.getSortOrder().compareTo(offering2.getSortOrder());
                } else if (offering1 == null && offering2 == null) {
                    return 0;
                } else if (offering1 == null) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        return serviceOfferings;
    }

    public void setServiceOfferings(List<ServiceOffering> serviceOfferings) {
        this.serviceOfferings = serviceOfferings;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public List<Contact> getPrepaidContacts() {
        // Builds a new list on each call. The null source type check comes first, so isPrepaid is
        // asked only of contacts that have a source type.
        final List<Contact> prepaidContacts = new ArrayList();
        for (final Contact contact : contacts) {
            if (contact.getSourceType() != null && contact.isPrepaid()) {
                prepaidContacts.add(contact);
            }
        }
        return prepaidContacts;
    }

    public List<Contact> getVmcpContacts() {
        // Same filter as getPrepaidContacts, but keeps the contacts for which isVmcpContact is
        // true.
        final List<Contact> vmcpContacts = new ArrayList();
        for (final Contact contact : contacts) {
            if (contact.getSourceType() != null && contact.isVmcpContact()) {
                vmcpContacts.add(contact);
            }
        }
        return vmcpContacts;
    }

     /*
        Returns list of verified prepaid contacts
         */
    public List<Contact> getVerifiedPrepaidContacts() {
        // Unlike getPrepaidContacts, there is no source type check here, so isPrepaid and then
        // isVerified run on every stored contact.
        final List<Contact> notifiableContacts = new ArrayList();
        for (final Contact contact : contacts) {
            if (contact.isPrepaid() && contact.isVerified()) {
                notifiableContacts.add(contact);
            }
        }
        return notifiableContacts;
    }

    /*
        Returns list of verified contacts
         */
    public List<Contact> getVerifiedContacts() {
        // Keeps every verified contact, whatever its prepaid flag or source type; an empty contact
        // list gives an empty result.
        final List<Contact> notifiableContacts = new ArrayList();
        for (final Contact contact : contacts) {
            if (contact.isVerified()) {
                notifiableContacts.add(contact);
            }
        }
        return notifiableContacts;
    }

    public List<Contact> getTermsNotAcceptedContacts() {
        final List<Contact> termsNotAccepted = new ArrayList();
        for (final Contact contact : contacts) {
            // Only phone contacts whose terms list passes Utility.checkIfListHasElements count.
            // None count when isPrepaidCategory is true, so a PREPAID card on the DPS processor
            // always gets an empty list.
            if (contact.isPhone() && Utility.checkIfListHasElements(contact.getTerms()) && !isPrepaidCategory()) {
                termsNotAccepted.add(contact);
            }
        }
        return termsNotAccepted;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public List<DeliveryChannel> getDeliveryChannels() {
        return supportedDeliveryChannels;
    }

    public void setDeliveryChannels(List<DeliveryChannel> deliveryChannels) {
        this.supportedDeliveryChannels = deliveryChannels;
    }

    public boolean isSupportedDeliveryChannel(final ContactType contactType) {
        boolean isFound = false;

        // Contact type strings are compared with equals, so the match is case-sensitive.
        // contactType must not be null, and with no channels the result is false.
        for (final DeliveryChannel deliveryChannel : supportedDeliveryChannels) {
            if (contactType.getContactType().equals(deliveryChannel.getChannelType().getContactType())) {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    public CardCategory getCategory() {
        // A null or unrecognised category gives UNKNOWN rather than null.
        CardCategory cardCategory = CardCategory.forName(category);
        return cardCategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return the readOnly
     */
    public Boolean isReadOnly() {
        return readOnly;
    }

    /**
     * @param readOnly the readOnly to set
     */
    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    public int getDefaultThresholdAmount() {
        return defaultThresholdAmount;
    }

    public void setDefaultThresholdAmount(final int defaultThresholdAmount) {
        this.defaultThresholdAmount = defaultThresholdAmount;
    }

    public int getDefaultIncThresholdAmount() {
        return defaultIncThresholdAmount;
    }

    public void setDefaultIncThresholdAmount(final int defaultIncThresholdAmount) {
        this.defaultIncThresholdAmount = defaultIncThresholdAmount;
    }

    public int getDefaultDecThresholdAmount() {
        return defaultDecThresholdAmount;
    }

    public void setDefaultDecThresholdAmount(final int defaultDecThresholdAmount) {
        this.defaultDecThresholdAmount = defaultDecThresholdAmount;
    }

    public boolean isPrepaidCategory() {
        // Both codes are compared ignoring case, so "prepaid" with "dps" is true. PREPAID with a
        // null processor, or any other product type, is false.
        if (cardProductType != null && cardProductType.getCardProductTypeCode().equalsIgnoreCase("PREPAID")) {
            return cardProcessor != null && cardProcessor.getCardProcessorCode().equalsIgnoreCase("DPS");
        }
        return false;
    }

    public void clearServiceOfferings() {
        // Empties the list object held here, not a copy, so a list earlier given to
        // setServiceOfferings is emptied for its owner too.
        serviceOfferings.clear();
    }

    public boolean isValidContactAvailableForPrepaid() {
        // True when Utility.isListValid accepts the verified prepaid contacts, or when PUSH is a
        // supported channel even if there is no such contact.
        return (Utility.isListValid(getVerifiedPrepaidContacts()) || isSupportedDeliveryChannel(ContactType.PUSH));
    }

    public boolean isTransactionThresholdAlertAvailable() {
        // Offerings with no AlertType are skipped.
        for (ServiceOffering offering : serviceOfferings) {
            if (AlertType.TRANSACTION_THRESHOLD.equals(offering.getAlertType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return The transaction threshold {@link ServiceOffering}, or null if this card doesn't have one.
     */
    public ServiceOffering getTransactionThresholdAlert() {
        // Returns the first threshold offering found; offerings with no AlertType are skipped.
        for (ServiceOffering offering : serviceOfferings) {
            if (AlertType.TRANSACTION_THRESHOLD.equals(offering.getAlertType())) {
                return offering;
            }
        }
        return null;
    }

    /**
     * Determines if the set of available contacts (Prepaid/Auto enrolled) for this
     * card are subscribed to the alerts offered with this card.
     *
     * @return true if a contact is subscribed, false otherwise.
     */
    public boolean isPrepaidAlertSubscribed(final ServiceOffering offering) {
        // The ID is read from the shared session on every call. Null or empty is turned into an
        // empty string so the equalsIgnoreCase call below has a non-null receiver.
        String localCid = VmcpAppData.getInstance().getUserSessionData().getAppDeviceUserID();
        if (TextUtils.isEmpty(localCid)) {
            localCid = "";
        }
        // The first contact whose GUID matches and is a phone or email decides the result. The
        // device user ID check runs after the contact loop, so it is reached even when no
        // verified prepaid contact exists.
        for (final ContactOffering contactOffering : offering.getContactOfferings()) {
            // The verified prepaid list is rebuilt for each contact offering. A GUID match on a
            // contact that is neither phone nor email does not return here and falls through to
            // the device ID check.
            for (final Contact contact : getVerifiedPrepaidContacts()) {
                if (contact.getGuid().equalsIgnoreCase(contactOffering.getContactId())
                        && (contact.isPhone() || contact.isEmail())) {
                    // Every contact in this list passed isVerified when the list was built, so
                    // this returns true whenever this line is reached.
                    return contact.isVerified();
                }
            }
            /*
            *  For push card, CID from login will be compared since push cards will not have any pro-active enrolled contacts, so ContactID will be CID.
            * */
            if (localCid.equalsIgnoreCase(contactOffering.getContactId())) {
                return true;
            }
        }
        return false;
    }

    public Contact getEmailContact() {
        // getPrepaidContacts never returns null, so the check always passes and the list is built
        // twice. The loop does not break, so the last email contact wins; the result is null when
        // there is none.
        Contact emailContact = null;
        if (getPrepaidContacts() != null) {
            for (Contact contact : getPrepaidContacts()) {
                if (contact.isEmail()) {
                    emailContact = contact;
                }
            }
        }
        return emailContact;
    }

    public Contact getPhoneContact() {
        // As in getEmailContact, the last phone contact in the prepaid list is returned, or null
        // if there is none.
        Contact mobileContact = null;
        if (getPrepaidContacts() != null) {
            for (Contact contact : getPrepaidContacts()) {
                if (contact.isPhone()) {
                    mobileContact = contact;
                }
            }
        }
        return mobileContact;
    }
}
