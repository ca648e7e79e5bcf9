/*
 * Exchanges a one-time verification code for new AuthDetails by posting a JSON
 * identity-verification request to the token idv endpoint. The operator invoke only forwards to
 * idVerification. That method builds the URL from EnvironmentConfiguration, serializes the request
 * from createIdVeritificationRequest through JsonUtil, and sends it with the caller's access token
 * as a Bearer header.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.IdVerificationRequest
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileEnablement.service.model.RequestContext
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class IdVerificationService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) :
    BaseService(environmentConfig, httpConfig = httpConfiguration) {
    suspend operator fun invoke(
        accessToken: String,
        verificationCode: String,
        contactGuid: String
    ): NetworkResult<AuthDetails> {
        return idVerification(accessToken, verificationCode, contactGuid)
    }

    suspend fun idVerification(
        accessToken: String,
        verificationCode: String,
        contactGuid: String
    ): NetworkResult<AuthDetails> {
        // With apiProductPath "p" and externalAppId "a" the path is "/p/apps/a/oauth2/token/idv".
        // It is appended to baseUrl as is, with no slash trimming.
        val path = "/${environmentConfig.apiProductPath}/apps/${environmentConfig.externalAppId}/oauth2/token/idv"
        val endpoint = Endpoint(url = environmentConfig.baseUrl + path)
        val idVerificationRequest = createIdVeritificationRequest(verificationCode, contactGuid)
        val content = Content(JsonUtil.convertObjectToJson(idVerificationRequest))
        val authorizationHeader = "Bearer $accessToken"
        // Authorization is added on top of BaseService's defaultHeaders, and only for this
        // request.
        val headers = defaultHeaders.newBuilder().add("Authorization", authorizationHeader).build()
        // The anonymous TypeToken subclass keeps the generic type AuthDetails available at
        // runtime, so the response can be parsed into it.
        val type = object : TypeToken<AuthDetails>() {}.type
        return dataProvider.post(endpoint, headers, content, type)
    }

    fun createIdVeritificationRequest(
        verificationCode: String,
        primaryContactGuid: String
    ): IdVerificationRequest {
        // Only the code and the contact GUID vary, and the GUID is sent as contextKey. Every other
        // field is a fixed literal on each call.
        return IdVerificationRequest(
            grant_type = "identity_verification",
            locale = "en-US",
            verificationType = "OTP_LONG",
            verificationValue = verificationCode,
            eventType = "IDENTITY_VERIFICATION",
            contextKey = primaryContactGuid,
            requestContext = RequestContext("MobileApp", "VCW")
        )
    }
}
