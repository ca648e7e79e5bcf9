/*
 * Builds the JSON header of an authenticated message with key id, algorithm and type; build()
 * requires a key id and fills the other two with defaults.
 */
package com.pelvinex.android.network.core

import android.text.TextUtils

import com.pelvinex.android.appdatastore.util.JsonUtil

class AMHeader(builder: Builder) {
    private val kid: String?
    private val alg: String?
    private val typ: String?

    init {
        kid = builder.kid
        alg = builder.alg
        typ = builder.typ
    }

    @Throws(Exception::class)
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        var kid: String? = null
        var alg: String? = null
        var typ: String? = null

        fun setKeyIdentifier(kid: String): Builder {
            this.kid = kid
            return this
        }

        fun setAlgorithm(alg: String): Builder {
            this.alg = alg
            return this
        }

        fun setType(type: String): Builder {
            typ = type
            return this
        }

        @Throws(Throwable::class)
        fun build(): AMHeader {
            // TextUtils.isEmpty is true for null or an empty string, so an unset or empty kid
            // throws here before any header exists.
            if (TextUtils.isEmpty(kid)) {
                throw NullPointerException("Key Identifier is missing in Header")
            }
            // Defaults are written back into the Builder, so after build() its alg and typ hold
            // them.
            if (TextUtils.isEmpty(alg)) {
                alg = DEFAULT_ALGORITHM
            }
            if (TextUtils.isEmpty(typ)) {
                typ = DEFAULT_MEDIA_TYPE
            }
            return AMHeader(this)
        }
    }

    companion object {
        private var DEFAULT_MEDIA_TYPE = "JOSE+ext.authenticated_message"
        private var DEFAULT_ALGORITHM = "HMAC-SHA256"
    }
}
