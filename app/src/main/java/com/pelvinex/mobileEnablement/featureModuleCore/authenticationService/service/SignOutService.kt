/*
 * Revokes an access token by posting it as a form to the token revocation endpoint, authorized
 * with the same token as Bearer. invoke forwards to signOut, which needs no inputs beyond the
 * token. getAuthorizationHeader builds a JWS header for a POST over a path and body the same way
 * SignInService does, from baseUrl and two device IDs.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.jws.JwsAuthHeaderUtil
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.FormUrlEncoder
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.Uri
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import java.io.UnsupportedEncodingException

class SignOutService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {
    /**
     * Makes a network call to revoke the given access token.
     * @param accessToken token to revoke
     */
    @Throws(UnsupportedEncodingException::class)
    suspend operator fun invoke(
        accessToken: String,
    ): NetworkResult<AuthDetails> {
        return signOut(accessToken)
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun signOut(accessToken: String): NetworkResult<AuthDetails> {
        // The token is sent twice in each request: as the "token" form field and in the
        // Authorization header.
        val payload =
            mapOf(
                "token" to accessToken,
                "token_type_hint" to "access_token",
            )
        // Uses apiAuthPath under a fixed "/apn" prefix rather than apiProductPath. With
        // apiAuthPath "x" the path is "/apn/x/oauth2/lcm/token/authorized/revocation", appended to
        // baseUrl without trimming.
        val path= "/apn/${environmentConfig.apiAuthPath}/oauth2/lcm/token/authorized/revocation"
        val endpoint = Endpoint(url = environmentConfig.baseUrl + path)
        val content = Content(FormUrlEncoder.encode(payload), "application/x-www-form-urlencoded")
        val authorizationHeader = "Bearer $accessToken"
        val headers = defaultHeaders.newBuilder().add("Authorization", authorizationHeader).build()
        // The response is parsed as AuthDetails, the same type the sign-in calls use.
        val type = object : TypeToken<AuthDetails>() {}.type
        return dataProvider.post(endpoint, headers, content, type)
    }

    internal fun getAuthorizationHeader(
        url: String,
        payload: String,
        staticDeviceId: String,
        dynamicDeviceId: String
    ): String {
        val method = "POST"
        val accessToken = ""
        // Drops one trailing slash from baseUrl, so base "h/" plus path "/p" becomes "h/p". A base
        // without a trailing slash is used as is.
        val uri =
            Uri.parse("${environmentConfig.baseUrl.takeIf { it.endsWith("/") }?.dropLast(1) ?: environmentConfig.baseUrl}$url")
        // Both device IDs, the body and the joined URI all feed the header, so the caller must
        // pass the exact body string that will be sent.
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
