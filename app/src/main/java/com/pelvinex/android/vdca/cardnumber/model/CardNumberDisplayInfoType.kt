/*
 * Lists three kinds of card detail: the card number, the expiration and the CVV2.
 */
package com.pelvinex.android.vdca.cardnumber.model

enum class CardNumberDisplayInfoType {
    CARD_NUMBER,
    EXPIRATION,
    CVV2
}
