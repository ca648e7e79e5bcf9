/*
 * Describes the JSON body Gson writes for an authorized_password login, with wire names set by
 * SerializedName. Defaults fill grant_type, the two requested response types and the password and
 * username kinds. Callers must supply only username, password and the claimset, and each of these
 * may be null.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("grant_type")
    val grantType: String = GRANT_TYPE_AUTHORIZED_PASSWORD,

    @SerializedName("username")
    val username: String?,

    @SerializedName("password")
    val password: String?,

    @SerializedName("response_type")
    val responseType: List<String>  = listOf(
        "token",
        "urn:ext:params:oauth:response-type:refresh_token"),

    @SerializedName("password_type")
    val passwordType: PASSWORD_TYPE = PASSWORD_TYPE.PASSWORD,

    @SerializedName("username_type")
    val usernameType: USERNAME_TYPE = USERNAME_TYPE.USERNAME,

    @SerializedName("software_statement_claimset")
    val softwareStatementClaimset: SoftwareStatementClaimset?
) {
    companion object {
        const val GRANT_TYPE_AUTHORIZED_PASSWORD = "authorized_password"
    }

    /**
     * By default Gson writes the constant's name, such as OTP, as the value.
     */
    enum class PASSWORD_TYPE {
        PASSWORD,
        PASSCODE,
        OTP
    }

    enum class USERNAME_TYPE {
        USERNAME,
        EMAIL,
        PHONE,
        TOKEN
    }
}
