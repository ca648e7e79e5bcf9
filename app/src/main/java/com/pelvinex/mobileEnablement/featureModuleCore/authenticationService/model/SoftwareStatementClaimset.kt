/*
 * Holds a software statement's claims, each mapped by Gson to the snake_case JSON key named in its
 * annotation.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and
 * software_mode_hint and oauth2_version fall back to "1" and "1.0" when omitted.
 */
data class SoftwareStatementClaimset(
    @SerializedName("software_id") val softwareId: String? = null,
    @SerializedName("software_version") val softwareVersion: String? = null,
    @SerializedName("software_mode_hint") val softwareModeHint : String = "1",
    @SerializedName("client_kid") val clientKid: String? = null,
    @SerializedName("ueba_id") val uebaid: String? = null,
    @SerializedName("tenancy_context") val tenancyContext:TenancyContext? = null,
    @SerializedName("uebas") val uebas:List<Ueba>? = null,
    @SerializedName("oauth2_version") val oauth2Version:String = "1.0",
    @SerializedName("oidc_version") val oidcVersion:String? = null,
)
