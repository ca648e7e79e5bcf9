/*
 * Holds the claims of an authenticated-message payload as read-only fields, filled once from a
 * Builder whose setters each store one value and return the same Builder for chaining. build()
 * passes the Builder to the constructor, whose init block copies the values across, so reassigning
 * a Builder property after build() leaves a built instance unchanged. toString() turns the object
 * into JSON through JsonUtil, so the field names and @SerializedName keys decide the JSON shape.
 */
package com.pelvinex.android.network.core

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class AMClaimSet(builder: Builder) {
    private val iss: String?

    @SerializedName("iss_knd")
    private val issKnd: String?

    private val sub: String?

    private val aud: Array<String>?

    private val azp: String?

    private val iat: Long

    private val exp: Long

    private val nbf: String?

    private val jti: String?

    @SerializedName("cnf")
    private val confirmationClaim: ConfirmationClaim?

    private val host: String?

    private val method: String?

    private val path: String?

    @SerializedName("query")
    private val queryParams: Params?

    @SerializedName("headers")
    private val headerParams: Params?

    @SerializedName("body")
    private val bodyParams: Params?

    @SerializedName("auth")
    private val authorization: Auth?

    @SerializedName("body_hash")
    private val bodyHash: String?

    init {
        // Copies the Builder values one by one; anything the Builder never set stays null, or 0
        // for iat and exp.
        iss = builder.iss
        issKnd = builder.issKnd
        sub = builder.sub
        aud = builder.aud
        azp = builder.azp
        iat = builder.iat
        exp = builder.exp
        nbf = builder.nbf
        jti = builder.jti
        confirmationClaim = builder.confirmationClaim
        host = builder.host
        method = builder.method
        path = builder.path
        queryParams = builder.queryParams
        headerParams = builder.headerParams
        bodyParams = builder.bodyParams
        authorization = builder.authorization
        bodyHash = builder.bodyHash
    }

    @Throws(Exception::class)
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    /**
     * Mutable holder filled by chained setters; its properties are internal so the AMClaimSet
     * constructor can read them, and nothing is checked before build().
     */
    class Builder {
        internal var iss: String? = null
        internal var issKnd: String? = null
        internal var sub: String? = null
        internal var aud: Array<String>? = null
        internal var azp: String? = null
            private set
        /**
         * Timestamps stay 0 when setIssuedAt or setExpiry is never called.
         */
        internal var iat: Long = 0
        internal var exp: Long = 0
        internal var nbf: String? = null
        internal var jti: String? = null
        internal var confirmationClaim: ConfirmationClaim? = null
        internal var host: String? = null
        internal var method: String? = null
        internal var path: String? = null
        internal var queryParams: Params? = null
        internal var headerParams: Params? = null
        internal var bodyParams: Params? = null
        internal var authorization: Auth? = null
        internal var bodyHash: String? = null
        internal var body: String? = null

        /**
         * Every setter takes a non-null argument, so a value can be set or replaced but not
         * cleared back to null.
         */
        fun setIss(iss: String): Builder {
            this.iss = iss
            return this
        }

        fun setIssKnd(issKnd: String): Builder {
            this.issKnd = issKnd
            return this
        }

        fun setSub(sub: String): Builder {
            this.sub = sub
            return this
        }

        fun setAud(aud: Array<String>): Builder {
            this.aud = aud
            return this
        }

        /**
         * Stored in iat, so the value is emitted under the iat key even though the setter has a
         * longer name.
         */
        fun setIssuedAt(iat: Long): Builder {
            this.iat = iat
            return this
        }

        fun setExpiry(expiry: Long): Builder {
            exp = expiry
            return this
        }

        fun setNbf(nbf: String): Builder {
            this.nbf = nbf
            return this
        }

        fun setJti(jti: String): Builder {
            this.jti = jti
            return this
        }

        fun setConfirmationClaim(confirmationClaim: ConfirmationClaim): Builder {
            this.confirmationClaim = confirmationClaim
            return this
        }

        /**
         * The add* methods replace the earlier value rather than accumulate; calling addHost twice
         * keeps only the second host.
         */
        fun addHost(host: String): Builder {
            this.host = host
            return this
        }

        fun addMethod(method: String): Builder {
            this.method = method
            return this
        }

        fun addPath(path: String): Builder {
            this.path = path
            return this
        }

        /**
         * Query, header and body params are emitted under the keys query, headers and body.
         */
        fun setQueryParamList(queryParams: Params): Builder {
            this.queryParams = queryParams
            return this
        }

        fun setHeaderParamList(headerParams: Params): Builder {
            this.headerParams = headerParams
            return this
        }

        fun setBodyParamList(bodyParams: Params): Builder {
            this.bodyParams = bodyParams
            return this
        }

        fun setAuthorization(authorization: Auth): Builder {
            this.authorization = authorization
            return this
        }

        fun setBodyHash(bodyHash: String): Builder {
            this.bodyHash = bodyHash
            return this
        }

        fun setBody(body: String): Builder {
            this.body = body
            return this
        }

        /**
         * Each call creates a new AMClaimSet from the current values, so one Builder can produce
         * several instances.
         */
        fun build(): AMClaimSet {
            return AMClaimSet(this)
        }
    }

    companion object {
        private const val DEFAULT_MEDIA_TYPE = "JOSE+ext.authenticated_message"
        private const val DEFAULT_ALGORITHM = "HMAC-SHA256"
    }
}
