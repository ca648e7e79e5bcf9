/*
 * Holds the account number, expiration year, expiration month and CVV2 as separate non-null
 * strings.
 */
package com.pelvinex.android.vdca.cardnumber.model

data class UnencryptedCardNumber(
    val accountNumber: String,
    val expirationYear: String,
    val expirationMonth: String,
    val cvv2: String
)
