/*
 * Completes a two-factor sign-in by posting a one-time code to the token 2fa endpoint, and returns
 * the resulting AuthDetails. invoke forwards to signIn2fa. signIn2fa takes a string map from
 * getSignIn2faPayload, form-url-encodes it, and sends it with the caller's access token as Bearer.
 * The map holds an AuthContext from get2faAuthContext, serialized to JSON. The body is therefore a
 * form whose context field contains a JSON string.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthContext
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.FormUrlEncoder
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import java.io.UnsupportedEncodingException

class SignIn2faService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {
    @Throws(UnsupportedEncodingException::class)
    suspend operator fun invoke(
        accessToken: String,
        verificationCode: String,
        contactGuid: String,
        staticDeviceId: String
    ): NetworkResult<AuthDetails> {
        return signIn2fa(accessToken, verificationCode, contactGuid, staticDeviceId)
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun signIn2fa(
        accessToken: String,
        verificationCode: String,
        contactGuid: String,
        staticDeviceId: String
    ): NetworkResult<AuthDetails> {
        val payload = getSignIn2faPayload(verificationCode, contactGuid, staticDeviceId)
        val path =
            "/${environmentConfig.apiProductPath}/apps/${environmentConfig.externalAppId}/oauth2/token/2fa"
        val endpoint = Endpoint(url = environmentConfig.baseUrl + path)
        // Unlike IdVerificationService, the body is form-encoded with an explicit content type
        // rather than sent as JSON.
        val content = Content(FormUrlEncoder.encode(payload), "application/x-www-form-urlencoded")
        val authorizationHeader = "Bearer $accessToken"
        val headers = defaultHeaders.newBuilder().add("Authorization", authorizationHeader).build()
        val type = object : TypeToken<AuthDetails>() {}.type
        return dataProvider.post(endpoint, headers, content, type)
    }

    /**
     * Keys are the literal wire names. For code "123456" and GUID "g" the map carries "2faValue" =
     * "123456" and "2faContextKey" = "g". grant_type and 2faType are fixed.
     */
    internal fun getSignIn2faPayload(
        verificationCode: String,
        contactGuid: String,
        staticDeviceId: String
    ): Map<String, String> {
        // A new Gson is created on each call. The context value is the AuthContext as a JSON
        // string, which is then form-encoded along with the other values.
        val gson = Gson()
        val authContext = get2faAuthContext(staticDeviceId)
        return mapOf(
            "grant_type" to "two_factor_auth",
            "2faType" to "OTP_LONG",
            "2faValue" to verificationCode,
            "2faContextKey" to contactGuid,
            "context" to gson.toJson(authContext)
        )
    }

    /**
     * Has the same shape as the password sign-in context, but the second and third fields are
     * "CHALLENGE_ADVICE" and "StepUp". Only the device ID varies.
     */
    internal fun get2faAuthContext(staticDeviceId: String): AuthContext {
        return AuthContext("MobileApp", "CHALLENGE_ADVICE", "StepUp", "VMCP", staticDeviceId)
    }

}
