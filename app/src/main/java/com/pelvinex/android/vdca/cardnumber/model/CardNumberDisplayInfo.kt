/*
 * Bundles the card number in plain and spaced form, the expiration and the CVV2, each paired with
 * its own content-description string; every field is a non-null String.
 */
package com.pelvinex.android.vdca.cardnumber.model

data class CardNumberDisplayInfo(
    val spacedCardNumber: String,
    val cardNumber: String,
    val expiration: String,
    val cvv2: String,
    val cardNumberContentDescription: String,
    val expirationContentDescription: String,
    val cvv2ContentDescription: String
)
