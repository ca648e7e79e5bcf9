/*
 * Gson-serialised body for the authorized-code token exchange, assembled through Builder. The init
 * block copies the builder's values and falls back to the authorized_authorization_code grant
 * type. toString renders the object as JSON through JsonUtil.
 */
package com.pelvinex.android.network.services.authorizationCode.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.network.core.SoftwareStatementClaimset

class AuthorizationCodeRequest(builder: Builder) {

    companion object {
        const val GRANT_TYPE_AUTHORIZED_AUTHORIZATION_CODE = "authorized_authorization_code"
    }

    /**
     * Stays uninitialised when no response mode was added. Gson then sees null in the backing
     * field and by default leaves the key out.
     */
    @SerializedName("response_mode")
    private lateinit var responseMode: Array<String>

    @SerializedName("response_type")
    private lateinit var responseType: Array<String>

    @SerializedName("grant_type")
    private var grantType: String?

    @SerializedName("software_statement_claimset")
    private val softwareStatementClaimset: SoftwareStatementClaimset?

    @SerializedName("code")
    lateinit var code: String

    init {
        this.grantType = builder.grantType
        // Null and empty strings both fall back to the default, so withGrantType("") yields
        // authorized_authorization_code.
        if (builder.grantType.isNullOrEmpty())
            grantType = GRANT_TYPE_AUTHORIZED_AUTHORIZATION_CODE
        softwareStatementClaimset = builder.softwareStatementClaimset
        if (builder.responseTypes.isNotEmpty()) responseType = builder.responseTypes
        if (builder.responseModes.isNotEmpty()) responseMode = builder.responseModes
        // Without withCode, code stays uninitialised, and reading it from Kotlin throws
        // UninitializedPropertyAccessException.
        builder.code?.let { code = it }
    }

    class Builder {
        internal var code: String? = null
        internal var grantType: String? = null
        internal var softwareStatementClaimset: SoftwareStatementClaimset? = null
        internal var responseTypes: Array<String> = arrayOf()
        internal var responseModes: Array<String> = arrayOf()

        fun withGrantType(grantType: String): Builder {
            this.grantType = grantType
            return this
        }

        fun withCode(code:String): Builder {
            this.code = code
            return this
        }

        fun withSoftwareStatmentClaimSet(softwareStatementClaimset: SoftwareStatementClaimset): Builder {
            this.softwareStatementClaimset = softwareStatementClaimset
            return this
        }

        /**
         * Unlike the other setters this returns Unit, so it cannot be chained. Each call appends
         * one entry, so two calls give a two-element array.
         */
        fun withResponseType(responseType:String) {
            responseTypes = responseTypes.plus(responseType)
        }

        fun withResponseMode(responseMode: String) {
            responseModes = responseModes.plus(responseMode)
        }

        fun build(): AuthorizationCodeRequest {
            return AuthorizationCodeRequest(this)
        }
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

}
