/*
 * Turns the progress of the pay-in-store setup steps into display values. For each of card
 * verification, device security and default payment it picks a colour, an action icon and a label,
 * and it colours the two connectors between neighbouring steps. All the work happens once in the
 * constructor, which looks up the green and dark grey colours and passes them to three private
 * helpers; the getters only read the stored results. Done steps get green, the completed icon and
 * a done-style label, while pending steps get dark grey and the next-item icon.
 */
package com.pelvinex.android.vdca.cbp.model;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;

/**
 * There are no setters, so the values cannot change after construction and a new setup state needs
 * a new model.
 */
public class PayInStoreSetupUiModel {

    /**
     * Stays false when the verify step is hidden, and in that case the verify colour, icon and
     * text keep their defaults of 0, 0 and null.
     */
    private boolean showVerifyCardTask;

    private int verifiedColor;
    private int verifyCardActionResourceId;
    private String verifyCardText;

    private int secureDeviceColor;
    private int secureDeviceActionResourceId;
    private String secureDeviceText;

    private int defaultPaymentColor;
    private int defaultPaymentActionResourceId;
    private String defaultPaymentCardText;

    private int verifyAndDeviceConnectorColor;
    private int deviceAndPaymentConnectorColor;

    public PayInStoreSetupUiModel(ResourceProvider resourceProvider,
                                  boolean showVerifyCardTask,
                                  boolean cardIsVerified,
                                  boolean deviceIsSecured,
                                  boolean setPaymentIsVisible) {

        // Looking each colour up once here and passing it down avoids a separate lookup in every
        // helper and in the connector lines.
        int green = resourceProvider.getColor(R.color.green);
        int darkGrey = resourceProvider.getColor(R.color.dark_grey);

        setPropertiesForVerifyCardInfo(resourceProvider, green, darkGrey, showVerifyCardTask, cardIsVerified);
        setPropertiesForDeviceInfo(resourceProvider, green, darkGrey, deviceIsSecured);
        setPropertiesForPaymentInfo(resourceProvider, green, darkGrey, setPaymentIsVisible);

        // The first connector uses cardIsVerified even when showVerifyCardTask is false. For
        // example, a verified card, a secured device and payment not set give a green
        // verify-to-device connector and a dark grey device-to-payment connector.
        verifyAndDeviceConnectorColor = cardIsVerified && deviceIsSecured ? green : darkGrey;
        deviceAndPaymentConnectorColor = deviceIsSecured && setPaymentIsVisible ? green : darkGrey;
    }

    private void setPropertiesForVerifyCardInfo(ResourceProvider resourceProvider, int green, int darkGrey,
                                                boolean showVerifyCardTask,
                                                boolean cardIsVerified) {
        // Only this helper has a visibility flag; the device and payment helpers always assign all
        // of their fields.
        if (showVerifyCardTask) {
            this.showVerifyCardTask = true;
            if (cardIsVerified) {
                this.verifiedColor = green;
                this.verifyCardActionResourceId = R.drawable.ic_completed;
                this.verifyCardText = resourceProvider.getString(R.string.cbp_card_verified);
            } else {
                this.verifiedColor = darkGrey;
                this.verifyCardActionResourceId = R.drawable.ic_action_next_item;
                this.verifyCardText = resourceProvider.getString(R.string.cbp_verify_card);
            }
        }
    }

    private void setPropertiesForDeviceInfo(ResourceProvider resourceProvider, int green, int darkGrey,
                                            boolean deviceIsSecured) {
        if (deviceIsSecured) {
            this.secureDeviceColor = green;
            this.secureDeviceActionResourceId = R.drawable.ic_completed;
            this.secureDeviceText = resourceProvider.getString(R.string.cbp_device_secured_screen_lock);
        } else {
            this.secureDeviceColor = darkGrey;
            this.secureDeviceActionResourceId = R.drawable.ic_action_next_item;
            this.secureDeviceText = resourceProvider.getString(R.string.cbp_secure_your_device);
        }
    }

    private void setPropertiesForPaymentInfo(ResourceProvider resourceProvider, int green, int darkGrey,
                                             boolean setPaymentIsVisible) {
        // A true setPaymentIsVisible is rendered exactly like a completed step: green, the
        // completed icon and the app-set label.
        if (setPaymentIsVisible) {
            this.defaultPaymentColor = green;
            this.defaultPaymentActionResourceId = R.drawable.ic_completed;
            this.defaultPaymentCardText = resourceProvider.getString(R.string.cbp_default_payment_app_set);
        } else {
            this.defaultPaymentColor = darkGrey;
            this.defaultPaymentActionResourceId = R.drawable.ic_action_next_item;
            this.defaultPaymentCardText = resourceProvider.getString(R.string.cbp_set_default_payment_app);
        }
    }

    public boolean isShowVerifyCardTask() {
        return showVerifyCardTask;
    }

    public int getVerifiedColor() {
        return verifiedColor;
    }

    public int getVerifyCardActionResourceId() {
        return verifyCardActionResourceId;
    }

    public String getVerifyCardText() {
        return verifyCardText;
    }

    public int getSecureDeviceColor() {
        return secureDeviceColor;
    }

    public int getSecureDeviceActionResourceId() {
        return secureDeviceActionResourceId;
    }

    public String getSecureDeviceText() {
        return secureDeviceText;
    }

    public int getDefaultPaymentColor() {
        return defaultPaymentColor;
    }

    public int getDefaultPaymentActionResourceId() {
        return defaultPaymentActionResourceId;
    }

    public String getDefaultPaymentCardText() {
        return defaultPaymentCardText;
    }

    public int getVerifyAndDeviceConnectorColor() {
        return verifyAndDeviceConnectorColor;
    }

    public int getDeviceAndPaymentConnectorColor() {
        return deviceAndPaymentConnectorColor;
    }
}
