/*
 * Splits a 112-byte derived key buffer into five separate key arrays, each a copy of a fixed
 * slice. The constructor checks the length before any slicing.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.HexUtil

/**
 * This class will store all the 5 output keys derived from InputKeyMaterial
 */

class DerivedKey(
    private val derivedKeyByteArray: ByteArray
) {

    val payloadConfidentialityKey: ByteArray
    val authenticityKey: ByteArray
    val fieldConfidentialityKey: ByteArray
    val identityConfidentialityKey: ByteArray
    val macKey: ByteArray

    init {

        // Must run before the slicing. A buffer of any other length, say 100 bytes, throws
        // "invalid derived key" here instead of failing partway through the copies.
        checkValid()

        // The slices are contiguous and do not overlap: 16 + 32 + 16 + 16 + 32 = 112, so every
        // input byte lands in exactly one key.
        payloadConfidentialityKey = derivedKeyByteArray.copyOfRange(0, 16)

        authenticityKey = derivedKeyByteArray.copyOfRange(16, 48)

        fieldConfidentialityKey = derivedKeyByteArray.copyOfRange(48, 64)

        identityConfidentialityKey = derivedKeyByteArray.copyOfRange(64, 80)

        // Takes the last 32 bytes, indices 80 to 111.
        macKey = derivedKeyByteArray.copyOfRange(80, 112)
    }

    fun checkValid() {
        if (derivedKeyByteArray.size != 112) {
            throw Exception("invalid derived key")
        }
    }

    /**
     * Hex-encodes four of the keys through HexUtil, one per line.
     */
    override fun toString(): String {
        return "Payload Confidentiality Hex ::" + HexUtil.encodeToHex(payloadConfidentialityKey) +
                "\nAuthenticity Key Hex ::" + HexUtil.encodeToHex(authenticityKey) +
                "\nField Confiedntiality Hex ::" + HexUtil.encodeToHex(fieldConfidentialityKey) +
                "\nIdentity Hex ::" + HexUtil.encodeToHex(identityConfidentialityKey)
    }
}
