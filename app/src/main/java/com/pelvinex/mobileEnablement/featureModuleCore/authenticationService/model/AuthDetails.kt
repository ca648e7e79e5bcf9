package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.mobileEnablement.service.model.TermsAndConditions

/**
 * Stores authentication data
 */
data class AuthDetails(
    val userGuid: String,
    @SerializedName("subject_id")
    val subjectId: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("access_token")
    val accessToken: String,
    val scope: String?,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    val termsAndConditionsAcceptanceList: List<TermsAndConditions>,
    val deviceID: String)
