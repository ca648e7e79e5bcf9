/*
 * Builds a header holding a key id, an algorithm and a type. Builder setters record the values.
 * build() requires a key id and fills a missing algorithm or type from the companion defaults. The
 * init block then copies the result into private fields, and toString() returns them as JSON
 * through JsonUtil.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.pelvinex.mobileEnablement.service.JsonUtil

class AMHeader(builder: Builder) {

    class Builder {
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

        fun build(): AMHeader {

            // kid starts as an empty string, so calling build() without setKeyIdentifier throws; a
            // key id made only of spaces still passes.
            if (kid.isEmpty()) {
                throw Exception("Key Identifier is missing in Header")
            }

            // The defaults are written into the Builder itself, so after one build() its alg and
            // typ stay filled for any later builds.
            if (alg == null) {
                alg = DEFAULT_ALGORITHM
            }

            if (typ == null) {
                typ = DEFAULT_MEDIA_TYPE
            }
            return AMHeader(this)
        }

        var kid: String = ""
        var alg: String? = null
        var typ: String? = null
    }

    companion object {
        private var DEFAULT_ALGORITHM: String? = "HMAC-SHA256"
        private var DEFAULT_MEDIA_TYPE: String? = "JOSE+ext.authenticated_message"
    }

    private val kid: String?
    private val alg: String?
    private val typ: String?

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    init {
        kid = builder.kid
        alg = builder.alg
        typ = builder.typ
    }
}
