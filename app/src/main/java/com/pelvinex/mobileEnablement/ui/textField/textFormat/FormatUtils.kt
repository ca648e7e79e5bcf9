/*
 * Sets card length limits, counting separator spaces, and tests for Amex numbers starting 34 or
 * 37, with spaces ignored.
 */
package com.pelvinex.mobileEnablement.ui.textField.textFormat

internal const val CREDIT_CARD_LENGTH = 16

/**
 * Sixteen digits in four groups of four need three spaces, giving 19 characters.
 */
internal const val CREDIT_CARD_LENGTH_PLUS_SPACES = CREDIT_CARD_LENGTH + 3

internal const val AMEX_CARD_LENGTH = 15

internal const val AMEX_CARD_LENGTH_PLUS_SPACES = AMEX_CARD_LENGTH + 2

val AMEX_REGEX = Regex("^3[47][0-9]*$")

fun isAmexCard(cardNumber: String): Boolean {
    val newCardNumber = cardNumber.replace(" ", "")
    return newCardNumber.matches(AMEX_REGEX)
}
