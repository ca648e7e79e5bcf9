/*
 * Builds the JSON form of a password-style login request. Builder collects optional values, and
 * the init block copies them into private fields that carry Gson serialized names. It fills in
 * defaults when the grant, username or password type is null or empty. toString returns the
 * object's JSON through JsonUtil, so printing a request yields its serialized form.
 */
package com.pelvinex.android.network.services.login.models

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.network.core.SoftwareStatementClaimset

class LoginRequest (builder: Builder) {

    @SerializedName("grant_type")
    private var grantType: String? = null

    @SerializedName("username")
    private val username: String?

    @SerializedName("password")
    private val password: String?

    @SerializedName("password_type")
    private var passwordType: String? = null

    @SerializedName("username_type")
    private var usernameType: String? = null

    @SerializedName("passcode")
    private var passcode: String? = null

    @SerializedName("response_type")
    private var responseType: Array<String>? = null

    @SerializedName("software_statement_claimset")
    private val softwareStatementClaimset: SoftwareStatementClaimset?

    init {
        this.grantType = builder.grantType
        this.username = builder.username
        this.password = builder.password
        this.passwordType = builder.passwordType
        this.usernameType = builder.usernameType
        this.softwareStatementClaimset = builder.softwareStatementClaimset
        // toTypedArray copies the list into a new array, so later addResponseType calls on the
        // same builder don't change this request. An empty list gives an empty array, not null.
        this.responseType =  builder.responseTypes.toTypedArray()
        // A default applies on empty as well as null: withGrantType("") still produces
        // "authorized_password".
        if(grantType.isNullOrEmpty()) {
            this.grantType = GRANT_TYPE_AUTHORIZED_PASSWORD
        }
        if(usernameType.isNullOrEmpty()) {
            // The enum's name is stored, so the default username type is the string "EMAIL". The
            // same applies below, where the default password type is "PASSWORD".
            this.usernameType = USERNAME_TYPE.EMAIL.name
        }

        if(passwordType.isNullOrEmpty()) {
            this.passwordType = PASSWORD_TYPE.PASSWORD.name
        }
        // An empty passcode is treated like an absent one, leaving the field null.
        if(builder.passcode.isNullOrEmpty().not()) {
            this.passcode = builder.passcode
        }

    }


    /**
     * Each setter stores a value and returns the same builder for chaining. build can run more
     * than once, and each result takes its own copy of the response types but shares the same
     * claim set object.
     */
    class Builder {
        internal var grantType: String? = null

        internal var username: String? = null

        internal var password: String? = null

        internal var passwordType: String? = null

        internal var usernameType: String? = null

        internal var passcode: String? = null

        internal var responseTypes: ArrayList<String> = arrayListOf()

        internal var softwareStatementClaimset: SoftwareStatementClaimset? = null

        fun withGrantType(grantType: String): Builder {
            this.grantType = grantType
            return this
        }

        fun withUsername(username: String): Builder {
            this.username = username
            return this
        }

        fun withPassword(password: String): Builder {
            this.password = password
            return this
        }

        fun withPasswordType(passwordType: String): Builder {
            this.passwordType = passwordType
            return this
        }

        fun withUserNameType(userType: String): Builder {
            this.usernameType = userType
            return this
        }

        fun withSoftwareStatementClaimSet(softwareStatementClaimset: SoftwareStatementClaimset): Builder {
            this.softwareStatementClaimset = softwareStatementClaimset
            return this
        }
        fun addResponseType(responseType: String): Builder {
            responseTypes.add(responseType)
            return this
        }
        fun build(): LoginRequest {
            return LoginRequest(this)
        }

        companion object {
            /**
             * Builder.LoginRequest() returns a fresh, empty builder.
             */
            fun LoginRequest(): Builder {
                return Builder()
            }
        }
    }

    companion object {
        const val GRANT_TYPE_AUTHORIZED_PASSWORD="authorized_password"
    }

    /**
     * The JSON uses the serialized names, such as grant_type and username_type, rather than the
     * Kotlin field names.
     */
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

}
