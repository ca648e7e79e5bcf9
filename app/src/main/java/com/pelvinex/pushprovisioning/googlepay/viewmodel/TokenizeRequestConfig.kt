/*
 * Holds the card display name, last four digits, opaque card bytes and user address needed to
 * build a push-tokenize request. Equality and hashing are written by hand so that two configs with
 * equal byte content match.
 */
package com.pelvinex.pushprovisioning.googlepay.viewmodel

import com.pelvinex.pushprovisioning.UserAddress

internal data class TokenizeRequestConfig(
    val cardDisplayName: String?,
    val cardLast4Digits: String?,
    val opaquePaymentCardBytes: ByteArray,
    val userAddress: UserAddress
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and subclasses, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as TokenizeRequestConfig

        if (cardDisplayName != other.cardDisplayName) return false
        if (cardLast4Digits != other.cardLast4Digits) return false
        if (!opaquePaymentCardBytes.contentEquals(other.opaquePaymentCardBytes)) return false
        if (userAddress != other.userAddress) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the 31-multiplier pattern, using 0 for null strings and
        // contentHashCode for the array, so the hash agrees with equals.
        var result = cardDisplayName?.hashCode() ?: 0
        result = 31 * result + (cardLast4Digits?.hashCode() ?: 0)
        result = 31 * result + opaquePaymentCardBytes.contentHashCode()
        result = 31 * result + userAddress.hashCode()
        return result
    }
}
