package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import com.pelvinex.mobileFoundation.dataProvider.Logger

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * Common Utility class for Encoding and Decoding the data
 */
internal object EncodeDecodeUtil {

    /**
     * URL Encode the input data
     * @param dataToEncode
     * @return URL Encoded Data
     */
    @JvmStatic
    fun getUrlEncodedData(dataToEncode: String): String {
        return try {
            // Form-style encoding, so spaces become '+' rather than %20. Any failure is rethrown
            // as IllegalArgumentException.
            URLEncoder.encode(dataToEncode, "UTF-8")
        } catch (e: Exception) {
            throw IllegalArgumentException("getUrlEncodedData :: Failed to encode data", e)
        }
    }

    /**
     * BASE64 Encode data passed only as byte array
     * @param dataToEncode as byte array
     * @return Base64 encoded data
     */
    @JvmStatic
    fun getBase64EncodedData(dataToEncode: ByteArray): String {
        // Output has no line breaks and no '=' padding. For example, 1 byte gives 2 characters
        // instead of 4.
        return Base64.encodeToString(dataToEncode, Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /**
     * BASE64 Decode data passed
     * @param dataToDecode
     * @return Base64 decoded data as a ByteArray
     */
    @JvmStatic
    fun getBase64DecodedData(dataToDecode: String): ByteArray {
        try {
            // Uses the same flags as the encoder, so unpadded output from getBase64EncodedData is
            // accepted here.
            return Base64.decode(dataToDecode.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP or Base64.NO_PADDING)
        } catch (e: UnsupportedEncodingException) {
            Logger.log("getBase64DecodedData :: Failed to decode data")
            throw IllegalArgumentException("getBase64DecodedData :: Failed to decode data", e)
        }
    }

    /**
     * BASE64 URL Encode data passed only as byte array
     * @param dataToEncode as byte array
     * @return Base64 URL encoded data
     */
    @JvmStatic
    fun getBase64UrlEncodedData(dataToEncode: ByteArray): String {

        try {
            // The URL-safe alphabet uses '-' and '_' in place of '+' and '/', so the output can
            // sit in a URL unescaped.
            return Base64.encodeToString(dataToEncode, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: Exception) {
            Logger.log("getBase64UrlEncodedData :: Failed to encode data")
            throw IllegalArgumentException("getBase64UrlEncodedData :: Failed to encode data", e)
        }
    }

    /**
     * BASE64 URL Encode data passed only as String
     * @param dataToEncode as String
     * @return Base64 URL encoded data as String
     */
    @JvmStatic
    fun getBase64UrlEncodedData(dataToEncode: String): String {
        try {
            // The string is encoded from its UTF-8 bytes, giving the same result as the ByteArray
            // overload on those bytes.
            val dataInBytes = dataToEncode.toByteArray(Charset.forName("UTF-8"))

            return Base64.encodeToString(dataInBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: Exception) {
            Logger.log("getBase64UrlEncodedData :: Failed to encode data")
            throw IllegalArgumentException("getBase64UrlEncodedData :: Failed to encode data", e)
        }
    }
}
