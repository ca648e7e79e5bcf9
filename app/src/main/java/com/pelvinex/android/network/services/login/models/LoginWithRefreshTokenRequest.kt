/*
 * Builds the JSON form of a refresh-token login, holding the refresh token, local auth level,
 * software statement claim set, grant type and response types. The init block copies these from
 * Builder. It defaults the grant type to "authorized_refresh_token" when it is null or empty, and
 * the response types to a single "token" when none were added.
 */
package com.pelvinex.android.network.services.login.models

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.network.core.SoftwareStatementClaimset

class LoginWithRefreshTokenRequest (builder: Builder) {

    @SerializedName("response_mode")
    private var responsemode: String? = null

    @SerializedName("grant_type")
    private var grantType: String? = null

    @SerializedName("refresh_token")
    private val refreshToken: String?

    @SerializedName("local_auth_level")
    private val localAuthLevel: String?

    @SerializedName("response_type")
    private var responseType: Array<String>? = null

    @SerializedName("software_statement_claimset")
    private val softwareStatementClaimset: SoftwareStatementClaimset?

    init {
     this.grantType = builder.grantType
     this.refreshToken = builder.refreshToken
     this.localAuthLevel = builder.localAuthLevel
     this.softwareStatementClaimset = builder.softwareStatementClaimset
     if(grantType.isNullOrEmpty()) {
         this.grantType = GRANT_TYPE_AUTHORIZED_REFRESH_TOKEN
     }

        // With no withResponseType calls this gives ["token"]. Calls with "a" and then "b" give
        // ["a", "b"] with no "token" added.
        if (builder.responseTypes.isEmpty()) {
            this.responseType = arrayOf("token")
        } else {
            // The request holds the builder's array itself. Later additions still can't reach a
            // built request, because += on an Array assigns a new array to the builder field
            // instead of changing the old one.
            this.responseType = builder.responseTypes
        }
 }


class Builder {
    internal var grantType: String? = null

    internal var refreshToken: String? = null

    internal var localAuthLevel: String? = null

    internal var softwareStatementClaimset: SoftwareStatementClaimset? = null

    internal var responseTypes : Array<String> = arrayOf()

        fun withGrantType(grantType: String): Builder {
        this.grantType = grantType
        return this
    }

    fun withRefreshToken(refreshToken: String): Builder {
        this.refreshToken = refreshToken
        return this
    }

    fun withLocalAuthLevel(localAuthLevel: String): Builder {
        this.localAuthLevel = localAuthLevel
        return this
    }

    fun withSoftwareStatmentClaimSet(softwareStatementClaimset: SoftwareStatementClaimset): Builder {
        this.softwareStatementClaimset = softwareStatementClaimset
        return this
    }

        /**
         * Unlike the other setters this returns nothing, so it has to be called as its own
         * statement, outside a chain.
         */
        fun withResponseType(responseType: String) {
            responseTypes += responseType
        }

    fun build(): LoginWithRefreshTokenRequest {
        return LoginWithRefreshTokenRequest(this)
    }

    companion object {
        /**
         * Builder.LoginWithRefreshTokenRequest() returns a fresh, empty builder.
         */
        fun LoginWithRefreshTokenRequest(): Builder {
            return Builder()
        }
    }
}

    companion object {
        const val GRANT_TYPE_AUTHORIZED_REFRESH_TOKEN ="authorized_refresh_token"

    }

    /**
     * The JSON uses the serialized names, such as refresh_token and local_auth_level.
     */
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
