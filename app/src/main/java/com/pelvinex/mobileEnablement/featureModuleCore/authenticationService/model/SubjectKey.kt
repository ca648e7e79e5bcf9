/*
 * Binds a key's required key_fun string and optional kid_knd value to a required Jwk, which must
 * also be Serializable for serialization.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubjectKey(
    @SerializedName("key_fun") val keyFun: String,
    @SerializedName("kid_knd") val kidKnd: String? = null,
    @SerializedName("jwk") val jwk:Jwk
    ): Serializable
