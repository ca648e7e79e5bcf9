/*
 * Collects request claims, such as issuer, audience, times, host, method, path, query, headers,
 * body and auth, into a fixed object. Callers chain Builder setters, each storing one value and
 * returning the same Builder, then call build(). build() hands the Builder to the AMClaimSet
 * constructor, whose init block copies the values into private fields. Nothing in the class reads
 * those fields except toString(), which returns them as JSON; for Gson, @SerializedName supplies
 * keys such as iss_knd, cnf and body_hash. Nothing is validated: unset object fields stay null,
 * and unset iat and exp stay 0.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.mobileEnablement.service.JsonUtil

class AMClaimSet(builder: Builder) {
    private val iss: String?

    @SerializedName("iss_knd")
    private val issKnd: String?
    private val sub: String?
    private val aud: Array<String>?
    private val azp: String?
    private val iat: Long
    /**
     * iat and exp are primitive Longs, so when the builder never sets them they hold 0 rather than
     * null.
     */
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
    override fun toString(): String {
        // Returns JsonUtil's JSON form of this object instead of the default class-and-hash text,
        // so printing or string templates show the claim values.
        return JsonUtil.convertObjectToJson(this)
    }


    /**
     * Mutable collector for the claims. Setters may be called in any order and repeated, and the
     * last value wins. One Builder can build several claim sets, each taking the values it holds
     * at that moment.
     */
    class Builder {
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

        /**
         * The array is kept by reference, not copied, so changing its elements after build() also
         * changes the aud of every claim set built from it.
         */
        fun setAud(aud: Array<String>): Builder {
            this.aud = aud
            return this
        }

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

        /**
         * Marked internal, so only code in the same module can attach the auth claim.
         */
        internal fun setAuthorization(authorization: Auth): Builder {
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
         * Performs no checks. Missing claims are allowed, and the result simply carries null or 0
         * for them.
         */
        fun build(): AMClaimSet {
            return AMClaimSet(this)
        }

        /**
         * These fields are internal so the AMClaimSet init block can read them directly; code in
         * the same module can also assign them without the chained setters.
         */
        internal var iss: String? = null
        internal var issKnd: String? = null
        internal var sub: String? = null
        internal var aud: Array<String>? = null
        internal var azp: String? = null
            private set
        internal var iat: Long = 0
        internal var exp: Long = 0
        internal var nbf: String? = null
        internal var jti: String? = null
        internal var confirmationClaim: ConfirmationClaim? = null
        internal var host: String? = null
        internal var body: String? = null
        internal var method: String? = null
        internal var path: String? = null
        internal var queryParams: Params? = null
        internal var headerParams: Params? = null
        internal var bodyParams: Params? = null
        internal var authorization: Auth? = null
        internal var bodyHash: String? = null
    }

    companion object {
        private val DEFAULT_MEDIA_TYPE: String? = "JOSE+ext.authenticated_message"
        private val DEFAULT_ALGORITHM: String? = "HMAC-SHA256"
    }

    /**
     * Runs once, inside build(), and copies each builder field. Later setter calls on the Builder
     * do not change this instance, except through objects both still reference, such as the aud
     * array.
     */
    init {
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
}
