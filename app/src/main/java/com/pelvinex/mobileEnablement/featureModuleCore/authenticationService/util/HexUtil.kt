package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * This is utility class that contains the various hex functions.
 */
internal object HexUtil {

    private val BYTE_MASK = 0xff
    val CHAR_ZERO = '0'

    /**
     * Hashes the UTF-8 bytes. The 32-byte digest encodes to 43 URL-safe characters without
     * padding.
     */
    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun getEncodedSHA256Hash(data: String): String {

        // Hash the encoded value with SHA-256
        val digest256 = MessageDigest.getInstance("SHA-256")
        digest256.update(data.toByteArray(StandardCharsets.UTF_8))

        // encode the data in base64 encoding
        return Base64.encodeToString(digest256.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * Generates a string representation of the given hash.
     *
     * @param hash
     * A SHA-256 hash
     * @return a hex string representation of the byte array
     */
    fun encodeToHex(hash: ByteArray): String {
        val hexString = StringBuilder()
        for (i in hash.indices) {
            // The mask makes the byte unsigned, so -1 gives "ff", not "ffffffff".
            val hex = Integer.toHexString(hash[i].toInt() and BYTE_MASK)
            // Pads single digits so every byte takes two characters. For example, 10 becomes "0a".
            if (hex.length == 1) {
                hexString.append(CHAR_ZERO)
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }
}
