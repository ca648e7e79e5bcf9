/*
 * Models one alert service offering: its code and description, the properties it offers, the
 * contacts subscribed to it and the delivery channels it allows. The code is mapped through
 * AlertType and PrepaidAlertType to decide the alert kind and whether user input is needed. The
 * selection, contact, threshold and channel queries walk contactOfferings and
 * supportedDeliveryChannels. The lists start empty, so those queries work before any setter runs.
 */
package com.pelvinex.android.common.rest.model.alerts;

import com.pelvinex.android.common.rest.model.common.ContactType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceOffering implements Serializable
{
    private String offeringCode;

    private String offeringDescription;

    private List<OfferingProperty> serviceOfferingProperties = new ArrayList<OfferingProperty>();

    private List<ContactOffering> contactOfferings = new ArrayList<ContactOffering>();

    private List<DeliveryChannel> supportedDeliveryChannels = new ArrayList<DeliveryChannel>();

    /**
     * @return the offeringCode
     */
    public String getOfferingCode() {
        return offeringCode;
    }

    public String getOfferingDescription() {
        return offeringDescription;
    }

    public List<OfferingProperty> getServiceOfferingProperties() {
        return serviceOfferingProperties;
    }

    public List<ContactOffering> getContactOfferings() {
        return contactOfferings;
    }

    /**
     * An offering counts as selected as soon as at least one contact offering is attached. The
     * entries themselves are not inspected.
     */
    public boolean isSelected() {
        return contactOfferings.size() > 0;
    }

    public AlertType getAlertType() {
        return AlertType.getType(offeringCode);
    }

    public PrepaidAlertType getPrepaidAlertType() {
        return PrepaidAlertType.getType(offeringCode);
    }

    /**
     * True when the code maps to any of three amount-based types: the transaction threshold alert,
     * the low balance amount alert or the prepaid low balance alert. Any other code needs no extra
     * input.
     */
    public boolean isUserInputRequired() {

        return AlertType.TRANSACTION_THRESHOLD.equals(AlertType.getType(offeringCode)) || PrepaidAlertType.LOW_BALANCE
            .equals(PrepaidAlertType.getType(offeringCode)) || AlertType.LOW_BALANCE_AMOUNT
                .equals(AlertType.getType(offeringCode));
    }

    /**
     * @param offeringCode the offeringCode to set
     */
    public void setOfferingCode(String offeringCode) {
        this.offeringCode = offeringCode;
    }

    public void setOfferingDescription(String offeringDescription) {
        this.offeringDescription = offeringDescription;
    }

    public void setServiceOfferingProperties(List<OfferingProperty> serviceOfferingProperties) {
        this.serviceOfferingProperties = serviceOfferingProperties;
    }

    public void setContactOfferings(List<ContactOffering> contactOfferings) {
        this.contactOfferings = contactOfferings;
    }

    public List<DeliveryChannel> getSupportedDeliveryChannels() {
        return supportedDeliveryChannels;
    }

    public void setSupportedDeliveryChannels(List<DeliveryChannel> mSupportedDeliveryChannels) {
        this.supportedDeliveryChannels = mSupportedDeliveryChannels;
    }

    /**
     * Scans the contact offerings in order and returns true on the first matching contact id.
     * contactId must not be null, since equals is called on it.
     */
    public boolean isContactSelected(String contactId) {
        for (ContactOffering contactOffering : contactOfferings) {
            if (contactId.equals(contactOffering.getContactId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads only the first contact offering's properties, checks them in list order, and the first
     * hit wins. Example: the code maps to LOW_BALANCE_AMOUNT and the properties are
     * [ThresholdAmount=50, <code>=20]. The first property fails the code-key test but passes the
     * ThresholdAmount test, so 50 is returned.
     */
    public String getThresholdAmount(String offre) {
        if (contactOfferings != null && contactOfferings.size() > 0) {
            List<OfferingProperty> offeringProperties = contactOfferings.get(0).getOfferingProperties();
            if (offeringProperties != null && offeringProperties.size() > 0) {
                for (OfferingProperty offeringProperty : offeringProperties) {
                    // For a low balance amount code, the property is keyed by the code itself,
                    // compared ignoring case. offre is only dereferenced here once the type check
                    // has passed.
                    if (AlertType.LOW_BALANCE_AMOUNT.equals(AlertType.getType(offre)) && offre
                            .equalsIgnoreCase(offeringProperty.getKey())) {
                        return offeringProperty.getValue();
                    }
                    if ("ThresholdAmount".equalsIgnoreCase(offeringProperty.getKey())) {
                        return offeringProperty.getValue();
                    }
                }
            }
        }
        // Returns an empty string, not null, when there are no contact offerings, no properties or
        // no matching key.
        return "";
    }

    /**
     * Compares the argument's contact type string with each supported channel's type string.
     * contactType must not be null.
     */
    public boolean isSupportedDeliveryChannel(ContactType contactType) {
        for (DeliveryChannel deliveryChannel : supportedDeliveryChannels) {
            if (contactType.getContactType().equals(deliveryChannel.getChannelType().getContactType())) {
                return true;
            }
        }
        return false;
    }
}
