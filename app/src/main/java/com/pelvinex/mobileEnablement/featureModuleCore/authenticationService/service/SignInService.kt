/*
 * Signs a user in with username and password and returns AuthDetails. signIn builds a form payload
 * with getSignInByPasswordPayload and encodes it. It then authorizes the request with a header
 * from JwsAuthHeaderUtil instead of a Bearer token. That header is computed over the encoded body,
 * the full URI and both device IDs. The device parameters and an AuthContext from getAuthContext
 * travel inside the form as JSON strings.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.jws.JwsAuthHeaderUtil
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthContext
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.FormUrlEncoder
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.Uri
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import java.io.UnsupportedEncodingException

class SignInService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {
    /**
     * Makes a network call to the authentication endpoint to fetch `AuthDetails`
     * @param username to login
     * @param password to login
     * @return AuthDetails object.
     */
    @Throws(UnsupportedEncodingException::class)
    suspend operator fun invoke(
        username: String,
        password: String,
        deviceParameters: DeviceParameters,
        staticDeviceId: String,
        dynamicDeviceId: String
    ): NetworkResult<AuthDetails> {
        return signIn(username, password, deviceParameters, staticDeviceId, dynamicDeviceId)
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun signIn(
        username: String,
        password: String,
        deviceParameters: DeviceParameters,
        staticDeviceId: String,
        dynamicDeviceId: String
    ): NetworkResult<AuthDetails> {
        val payload =
            getSignInByPasswordPayload(username, password, deviceParameters, staticDeviceId)
        // This path ignores apiProductPath and uses a fixed "/dps" prefix. With externalAppId "a"
        // it is "/dps/apps/a/oauth2/token".
        val path= "/dps/apps/${environmentConfig.externalAppId}/oauth2/token"
        val endpoint = Endpoint(url = environmentConfig.baseUrl + path)
        val content = Content(FormUrlEncoder.encode(payload), "application/x-www-form-urlencoded")
        // The header is computed from content.body, the same string that is posted. Any change to
        // the payload must happen before this line, or the header will no longer match the body.
        // Only the path is passed; getAuthorizationHeader adds baseUrl itself.
        val authorizationHeader = getAuthorizationHeader(path, content.body, staticDeviceId, dynamicDeviceId)
        val headers = defaultHeaders.newBuilder().add("Authorization", authorizationHeader).build()
        val type = object : TypeToken<AuthDetails>() {}.type
        return dataProvider.post(endpoint, headers, content, type)
    }

    /**
     * Every value is a string. externalAppId is sent both in the URL and as "appid".
     * deviceParameters is serialized whole with Gson, so its property names become the JSON keys
     * inside "deviceInfo".
     */
    internal fun getSignInByPasswordPayload(
        username: String,
        password: String,
        deviceParameters: DeviceParameters,
        staticDeviceId: String
    ): Map<String, String> {
        val gson = Gson()
        val authContext = getAuthContext(staticDeviceId)
        return mapOf(
            "apikey" to "apikey",
            "appid" to environmentConfig.externalAppId,
            "credentialType" to "PASSWORD",
            "grant_type" to "password",
            "username" to username,
            "password" to password,
            "context" to gson.toJson(authContext),
            "deviceInfo" to gson.toJson(deviceParameters)
        )
    }

    /**
     * Only the static device ID varies. It appears inside this context and also as a separate
     * input to the JWS header.
     */
    internal fun getAuthContext(staticDeviceId: String): AuthContext {
        return AuthContext("MobileApp", "LOGIN", "Phone", "VMCP", staticDeviceId)
    }

    internal fun getAuthorizationHeader(
        url: String,
        payload: String,
        staticDeviceId: String,
        dynamicDeviceId: String
    ): String {
        val method = "POST"
        val accessToken = ""
        // One trailing slash is dropped from baseUrl because the path starts with "/". Base "h/"
        // and path "/dps/apps/a/oauth2/token" give "h/dps/apps/a/oauth2/token", while base "h" is
        // used unchanged. At most one slash is removed.
        val uri =
            Uri.parse("${environmentConfig.baseUrl.takeIf { it.endsWith("/") }?.dropLast(1) ?: environmentConfig.baseUrl}$url")
        // The verb is fixed to POST, matching the dataProvider.post call in signIn.
        return JwsAuthHeaderUtil.computeAuthHeader(
            staticDeviceId = staticDeviceId,
            dynamicDeviceId = dynamicDeviceId,
            accessToken = accessToken,
            body = payload,
            uri = uri,
            httpVerb = method
        )
    }
}
