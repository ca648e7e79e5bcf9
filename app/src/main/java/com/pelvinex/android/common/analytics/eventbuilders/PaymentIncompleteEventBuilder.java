/*
 * Builds a "Payment Incomplete" analytics event with the payment keys string as its action and the
 * screen as its label.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A payment not completed.
 */
public class PaymentIncompleteEventBuilder extends HitBuilders.EventBuilder {

    public PaymentIncompleteEventBuilder(String screenName, String paymentKeys) {
        setCategory("Payment Incomplete");
        setAction(paymentKeys);
        setLabel(screenName);
    }
}
