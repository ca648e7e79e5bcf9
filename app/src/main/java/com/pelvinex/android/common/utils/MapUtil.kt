package com.pelvinex.android.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.UnsupportedEncodingException

class MapUtil {
    companion object {
        /**
         *
         * @param map  Map containing the query string parameters <name, value> pair
         * @return String            query string
         */
        @JvmStatic
        fun mapToString(map: Map<String, Any>): String {
            val sb = StringBuilder()
            for ((key, value) in map) {
                // The separator goes before every pair except the first. An empty map gives "".
                if (sb.length > 0) {
                    sb.append("&")
                }
                try {
                    // Keys and values are appended as they are, not URL-encoded. Example: {a=1,
                    // b=x} gives "a=1&b=x".
                    sb.append(key)
                            .append("=")
                            .append(value)
                } catch (e: UnsupportedEncodingException) {
                    throw IllegalArgumentException("This method requires UTF-8 encoding support", e)
                }
            }
            return sb.toString()
        }

        /**
         * @param jsonString JSON string to convert
         * @return Map parsed from the JSON string
         */
        fun convertObjectToMap(jsonString: String): Map<String, Any> {
            try {
                val gson = Gson()
                val type = object : TypeToken<Map<String, Any>>() {}.type
                // With the target type Any, Gson reads JSON numbers as Double.
                return gson.fromJson<Map<String, Any>>(jsonString, type)
            } catch (e: Exception) {
                // Only the exception's text is kept in the message. The cause is not attached.
                throw IllegalArgumentException("Exception in convertObjectToMap():$e")
            }
        }
    }
}
