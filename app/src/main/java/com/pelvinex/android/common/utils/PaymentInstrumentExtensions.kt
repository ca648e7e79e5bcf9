/*
 * Decides whether a payment instrument still needs card owner verification. It combines app-level
 * feature flags from FeaturesUtil with the card's own feature support and its
 * verification-required status.
 */
package com.pelvinex.android.common.utils

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures

fun PaymentInstrument.isCardOwnerVerificationEnabled(): Boolean {
    // Owner verification and OTP authentication are alternatives; either one enables the check
    // when both app and card support it.
    if (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION) &&
            isCardFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION)) {
        return true
    } else if (FeaturesUtil.isFeatureSupported(AppFeatures.OTP_AUTH) &&
            isCardFeatureSupported(AppFeatures.OTP_AUTH)) {
        return true
    }
    return false
}

fun PaymentInstrument.isCardOwnerVerified(): Boolean =
        (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION) || FeaturesUtil.isFeatureSupported(AppFeatures.OTP_AUTH)) &&
                !cardOwnerVerificationRequired()

fun PaymentInstrument.needsCardOwnerVerification(): Boolean {
    // True only when verification is enabled for this card and not yet done.
    return isCardOwnerVerificationEnabled() &&!isCardOwnerVerified()
}
