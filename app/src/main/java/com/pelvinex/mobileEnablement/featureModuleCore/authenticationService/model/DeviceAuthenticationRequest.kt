/*
 * Describes the body of a device authentication call, with JSON keys mapped through Gson
 * SerializedName. Only grantType is required, and every other field defaults to null.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * These are the details that must be provided when authenticating a device.
 */
data class DeviceAuthenticationRequest(
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("assertion")
    val assertion: String? = null,
    @SerializedName("response_types")
    val responseTypes: List<String>? = null,
    @SerializedName("response_type")
    val responseType: String? = null,
    @SerializedName("response_mode")
    val responseMode: List<String>? = null,
    @SerializedName("software_statement")
    val softwareStatement: String? = null
) : Serializable {
    /**
     * UNAUTHORIZED_GRANT_TYPE is the standard OAuth JWT-bearer grant URN, while
     * AUTHORIZED_GRANT_TYPE is a plain string outside that URN form; RESPONSE_TYPE_TOKEN is a
     * value for the response type fields.
     */
    companion object {
        const val RESPONSE_TYPE_TOKEN = "token"
        const val UNAUTHORIZED_GRANT_TYPE = "urn:ietf:params:oauth:grant-type:jwt-bearer"
        const val AUTHORIZED_GRANT_TYPE = "authorized_jwt-bearer"
    }
}
