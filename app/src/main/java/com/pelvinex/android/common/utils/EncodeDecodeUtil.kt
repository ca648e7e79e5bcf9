/*
 * Wraps Android Base64 and URLEncoder for UTF-8 text and raw bytes, exposed as static methods for
 * Java callers. The URL-safe Base64 and URL helpers rethrow encoding failures as
 * IllegalArgumentException with the cause attached, and the Base64 ones log first.
 */
package com.pelvinex.android.common.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

class EncodeDecodeUtil {
    companion object {

        val TAG = EncodeDecodeUtil.javaClass.simpleName

        @JvmStatic
        fun getBase64UrlEncodedData(dataToEncode: String): String {
            try {
                val data = dataToEncode.toByteArray(Charset.forName("UTF-8"))
                // URL_SAFE swaps '+' and '/' for '-' and '_', NO_WRAP drops line breaks and
                // NO_PADDING drops trailing '=', so "ab" encodes to "YWI" instead of "YWI=".
                return Base64.encodeToString(data, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            } catch (e: Exception) {
                Log.e(TAG, "getBase64UrlEncodedData :: Failed to encode data")
                throw IllegalArgumentException("getBase64UrlEncodedData :: Failed to encode data", e)
            }
        }

        /**
         * Same flags as the String overload, applied directly to the bytes.
         */
        @JvmStatic
        fun getBase64UrlEncodedData(dataToEncode: ByteArray): String {
            try {
                return Base64.encodeToString(dataToEncode, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            } catch (e: Exception) {
                Log.e(TAG, "getBase64UrlEncodedData :: Failed to encode data")
                throw IllegalArgumentException("getBase64UrlEncodedData :: Failed to encode data", e)
            }
        }

        @JvmStatic
        fun getUrlEncodedData(dataToEncode: String): String {
            try {
                // Form encoding, so spaces become '+' rather than "%20".
                return URLEncoder.encode(dataToEncode, "UTF-8")
            } catch (e: Exception) {
                throw IllegalArgumentException("getUrlEncodedData :: Failed to encode data", e)
            }
        }

        @JvmStatic
        fun getBase64EncodedData(dataToEncode: ByteArray): String {
            // Standard alphabet, so output may contain '+' and '/', unlike the URL-safe helpers.
            return Base64.encodeToString(dataToEncode, Base64.NO_WRAP or Base64.NO_PADDING)
        }

        @JvmStatic
        fun getBase64DecodedData(dataToDecode: String): ByteArray {
            try {
                val data = dataToDecode.toByteArray(Charset.forName("UTF-8"))
                // Malformed Base64 makes decode throw IllegalArgumentException, which passes
                // through because the catch below only handles UnsupportedEncodingException.
                return Base64.decode(data, Base64.NO_WRAP or Base64.NO_PADDING)
            } catch (e: UnsupportedEncodingException) {
                Log.e(TAG, "getBase64DecodedData :: Failed to decode data")
                throw IllegalArgumentException("getBase64DecodedData :: Failed to decode data", e)
            }
        }
    }
}
