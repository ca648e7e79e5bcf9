/*
 * Decides whether a card owner still has to be verified. It combines the app-level feature flags
 * from FeaturesUtil with the card's own feature support and verification status.
 * needsCardOwnerVerification is built from the other two checks.
 */
package com.pelvinex.android.common.utils;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;

public class PaymentInstrumentUtil {


    public static boolean isCardOwnerVerificationEnabled(PaymentInstrument paymentInstrument) {
        return (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION)
            && paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION)) ||
            (FeaturesUtil.isFeatureSupported(AppFeatures.OTP_AUTH)
                && paymentInstrument.isCardFeatureSupported(AppFeatures.OTP_AUTH));
    }


    public static boolean isCardOwnerVerified(PaymentInstrument paymentInstrument) {
        // When neither app feature is on, the card is never queried and the result is false.
        return (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION)
            || FeaturesUtil.isFeatureSupported(AppFeatures.OTP_AUTH)) && !paymentInstrument.cardOwnerVerificationRequired();
    }

    public static boolean needsCardOwnerVerification(
        PaymentInstrument paymentInstrument) {
        // Being enabled already means one app feature is on, so this reduces to enabled plus the
        // card reporting cardOwnerVerificationRequired; e.g. app and card both supporting OTP_AUTH
        // with verification still required gives true.
        return isCardOwnerVerificationEnabled(paymentInstrument)
            && !isCardOwnerVerified(paymentInstrument);
    }
}
