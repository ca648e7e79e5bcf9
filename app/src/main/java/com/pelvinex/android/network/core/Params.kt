/*
 * Joins the key/value pairs added to the Builder into one string formatted by Type, and keeps a
 * hash of that string along with the key names and include type. Pairs keep insertion order, so
 * the same pairs added in another order give a different hash.
 */
package com.pelvinex.android.network.core

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.Utility

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class Params(builder: Builder) {
    
    companion object {
        private val TAG: String = Params::class.java.simpleName
        private const val AND_SEPARATOR: String = "&"
        private const val NEW_LINE_FEED_SEPARATOR: Char = '\n'
        private const val COMMA_SEPARATOR: String = ","
        private const val DOUBLE_QUOTES: Char = '"'
    }
    
    enum class Type(var type: Int) {
        QUERY_STRING(1),
        HEADERS(2),
        AUTH(3)
    }

    enum class IncludeType(var type: Int) {
        NAME(1),
        NAME_VALUE(2)
    }

    /**
     * This is the builder's own list, so keys added after build also show up in an earlier Params,
     * whose hash stays as computed.
     */
    @SerializedName("names")
    private val names: ArrayList<String> = builder.names
    private val hash: String? = builder.hash
    private var include: IncludeType = builder.includeType

    /**
     * Being a data class, its equality and copy use only paramType and includeType, not the added
     * pairs.
     */
    data class Builder(val paramType: Type, val includeType: IncludeType) {
        private val paramMap = linkedMapOf<String, String>()
        internal var names: ArrayList<String> = ArrayList()
        internal var hash: String? = null

        /**
         * A repeated key overwrites its value in paramMap but keeps its first position, while
         * names records the key again, so names can hold duplicates.
         */
        fun putKeyAndValue(key: String, value: String) {
            paramMap[key] = value
            names.add(key)
        }

        fun build(): Params {
            val dataToBeHashed = StringBuilder()
            try {
                paramMap.entries
                    .forEach {
                        val key = it.key
                        val value = it.value

                        when (paramType) {
                            // Example: a=1 and b="x y" give a=1&b=x+y; only values are
                            // URL-encoded, and keys go in as they are.
                            Type.QUERY_STRING -> {
                                if (dataToBeHashed.isNotEmpty()) {
                                    dataToBeHashed.append(AND_SEPARATOR)
                                }
                                dataToBeHashed.append(key).append("=")
                                    .append(URLEncoder.encode(value, "UTF-8"))
                            }
                            // The same pairs give the lines a:1 and b:x y, with values left
                            // unencoded.
                            Type.HEADERS -> {
                                if (dataToBeHashed.isNotEmpty()) {
                                    dataToBeHashed.append(NEW_LINE_FEED_SEPARATOR)
                                }
                                dataToBeHashed.append(key).append(":").append(value)
                            }
                            // The same pairs give a="1",b="x y".
                            Type.AUTH -> {
                                if (dataToBeHashed.isNotEmpty()) {
                                    dataToBeHashed.append(COMMA_SEPARATOR)
                                }
                                dataToBeHashed.append(key).append("=")
                                    .append(DOUBLE_QUOTES).append(value).append(DOUBLE_QUOTES)
                            }
                        }
                    }
                Log.v(TAG, "Generated Data String ::$dataToBeHashed")
                // With no pairs the hashed string is empty; each build call recomputes the hash
                // from the current pairs.
                hash = Utility.getEncodedSHA256Hash(dataToBeHashed.toString())
                Log.v(TAG, "Generated Hash for Data String ::$hash")
            } catch (e: UnsupportedEncodingException) {
                throw IllegalArgumentException("This method requires UTF-8 encoding support", e)
            }

            return Params(this)
        }
    }
}
