/*
 * Wraps a nullable UnencryptedCardNumber together with a nullable verification flag and a nullable
 * event type.
 */
package com.pelvinex.android.vdca.cardnumber.model

data class UnencryptedCVV2(
    val cardOwnerVerificationRequired: Boolean?,
    val eventType: String?,
    val unencryptedCardNumber: UnencryptedCardNumber?
)
