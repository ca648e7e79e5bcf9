package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import java.nio.charset.StandardCharsets

/**
 * Base64 with flags in the manner of Android's: by default padded, standard alphabet, lines of 76
 * characters each ending in a newline. Decoding skips line breaks and accepts missing padding.
 */
object Base64 {
    const val NO_PADDING = 1
    const val NO_WRAP = 2
    const val URL_SAFE = 8

    private const val LINE_LENGTH = 76

    @JvmStatic
    fun encodeToString(input: ByteArray, flags: Int): String {
        var encoder = if (flags and URL_SAFE != 0) java.util.Base64.getUrlEncoder() else java.util.Base64.getEncoder()
        if (flags and NO_PADDING != 0) encoder = encoder.withoutPadding()
        val encoded = encoder.encodeToString(input)
        if (flags and NO_WRAP != 0 || encoded.isEmpty()) return encoded
        return encoded.chunked(LINE_LENGTH).joinToString("") { it + "\n" }
    }

    @JvmStatic
    fun decode(input: String, flags: Int): ByteArray {
        val text = input.filterNot { it == '\n' || it == '\r' }
        val decoder = if (flags and URL_SAFE != 0) java.util.Base64.getUrlDecoder() else java.util.Base64.getDecoder()
        return decoder.decode(text)
    }

    @JvmStatic
    fun decode(input: ByteArray, flags: Int): ByteArray = decode(String(input, StandardCharsets.US_ASCII), flags)
}
