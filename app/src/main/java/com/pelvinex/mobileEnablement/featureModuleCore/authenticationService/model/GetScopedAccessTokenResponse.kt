/*
 * Token reply; Gson reads the access_token and expires_in keys into these properties, the latter
 * as a Long.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class GetScopedAccessTokenResponse(
    @SerializedName("access_token") val accessToken: String, @SerializedName("expires_in") val expiresIn: Long
)
