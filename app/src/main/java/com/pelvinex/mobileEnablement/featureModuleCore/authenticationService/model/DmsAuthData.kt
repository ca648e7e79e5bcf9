/*
 * Carries a nonce, a server nonce and a MAC tag as strings, which Gson maps to snake_case JSON
 * keys.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three values are non-null strings.
 */
data class DmsAuthData (
        @SerializedName("nonce")
        val nonce: String,

        @SerializedName("server_nonce")
        val serverNonce: String,

        @SerializedName("mac_tag")
        val macTag: String
        ) : Serializable
