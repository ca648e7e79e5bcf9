/*
 * Pairs an authentication name and its type with a token, all three required strings, keyed by
 * snake_case JSON names and Java-serializable.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubjectAuthName(
    @SerializedName("auth_name") val authName: String,
    @SerializedName("auth_name_type") val authNameType: String,
    @SerializedName("auth_token") val authToken: String
): Serializable
