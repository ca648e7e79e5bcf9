/*
 * Gives a tenancy a product code that defaults to "DPS" and optional client and app ids; because
 * every parameter has a default, Kotlin emits a no-argument constructor.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class TenancyContext(
    @SerializedName("product_code") val productCode: String = "DPS",
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("app_id") val appId: String? = null,

    )
