/*
 * Registration payload that pairs a card's PaymentInfo with a pushId and an active flag.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

data class RegisterRequest(
    val paymentInfo: PaymentInfo,
    val pushId: String,
    val active: Boolean
)
