/*
 * Builds a "Payment Success" analytics event. The action is PaymentMode's display string, such as
 * "Quick Pay", and the label is the screen.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A payment made, and in which mode.
 */
public class PaymentSuccessEventBuilder extends HitBuilders.EventBuilder {

    public PaymentSuccessEventBuilder(String screenName, PaymentMode paymentMode) {
        setCategory("Payment Success");
        setAction(paymentMode.getValue());
        setLabel(screenName);
    }

    /**
     * Display strings sent as the event action; a null mode throws NullPointerException in the
     * constructor.
     */
    public enum PaymentMode {
        MANUAL("Manual"),
        QUICK_PAY("Quick Pay"),
        ALWAYS_ON("Always On");

        private final String value;

        PaymentMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
