/*
 * Wraps a token string with its type string, both required, mapped to auth_token and
 * auth_token_type and Java-serializable.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubjectAuthToken(
    @SerializedName("auth_token") val authToken: String,
    @SerializedName("auth_token_type") val authTokenType: String
): Serializable
