/*
 * Collects key/value pairs in a Builder and, on build(), joins them into one string whose format
 * the Type chooses. It then keeps HexUtil's SHA-256 encoding of that string as hash. Params only
 * copies hash, names and includeType from the finished Builder, so build() is the one path that
 * sets hash before construction. names records every key in call order, while the joined string
 * comes from the map.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.HexUtil

import java.io.UnsupportedEncodingException

class Params(builder: Params.Builder) {
    private val hash: String?
    @SerializedName("names")
    private val names: ArrayList<String>
    @SerializedName("includeType")
    private var includeType: IncludeType

    init {
        // These are reference assignments, so names is the same list the Builder keeps adding to
        // after construction.
        this.hash = builder.hash
        this.names = builder.names
        this.includeType = builder.includeType
    }

    enum class Type private constructor(var type: kotlin.Int) {
        QUERY_STRING(1),
        HEADERS(2),
        AUTH(3)
    }

    enum class IncludeType private constructor(var type: kotlin.Int) {
        NAME(1),
        NAME_VALUE(2)
    }

    data class Builder(val paramType: Type, val includeType: IncludeType) {
        internal var hash: String? = null
        internal var names: ArrayList<String> = ArrayList()
        private val paramMap = LinkedHashMap<String, String>()

        /**
         * A repeated key overwrites its value but keeps its first map position, while names
         * records it again: a=1, b=2, a=3 joins as a=3&b=2, with names [a, b, a].
         */
        fun putKeyAndValue(key: String, value: String) {
            paramMap[key] = value
            names.add(key)
        }

        fun build(): Params {
            val builder = StringBuilder()
            try {
                // Insertion order of the map decides the pair order, following the first
                // occurrence of each key in names.
                for ((key, value) in paramMap) {
                    when (paramType) {
                        Type.QUERY_STRING -> {
                            // Separators go only between pairs; an empty map leaves an empty
                            // string, which is still hashed.
                            if (builder.length > 0) {
                                builder.append(AND_SEPARATOR)
                            }
                            builder.append(key)
                            builder.append("=")
                            builder.append(value)
                        }
                        Type.HEADERS -> {
                            if (builder.length > 0) {
                                builder.append(NEW_LINE_FEED_SEPARATOR)
                            }
                            builder.append(key)
                            builder.append(":")
                            builder.append(value)
                        }
                        Type.AUTH -> {
                            if (builder.length > 0) {
                                builder.append(COMMA_SEPARATOR)
                            }
                            builder.append(key)
                            builder.append("=")
                            // Values are wrapped in quotes, so a=1, b=2 gives a="1",b="2".
                            builder.append(DOUBLE_QUOTES.toString() + value + DOUBLE_QUOTES)
                        }
                    }
                }
                hash = HexUtil.getEncodedSHA256Hash(builder.toString())
            } catch (e: UnsupportedEncodingException) {
                // Turns the checked encoding failure into an unchecked one for callers.
                throw IllegalArgumentException("This method requires UTF-8 encoding support", e)
            }

            return Params(this)
        }
    }

    companion object {
        private val TAG = Params::class.java.simpleName
        private var AND_SEPARATOR = "&"
        private var COMMA_SEPARATOR = ","
        private var DOUBLE_QUOTES = '"'
        private var NEW_LINE_FEED_SEPARATOR = '\n'
    }
}
