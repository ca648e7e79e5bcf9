/*
 * Implements the crypto client for the 3DS flow: it trades a refresh token for a scoped access
 * token through the injected service, builds a proof-of-possession Authorization header, and wraps
 * request objects as encrypted JSON. It keeps no state of its own. Every value it uses beyond its
 * arguments comes from global stores: the session data, the remembered device identifiers and the
 * session key manager. Token creation reports failure by throwing, while header creation reports
 * it by returning an empty string.
 */
package com.pelvinex.android.vdca.mep3ds

import android.text.TextUtils

import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.security.SessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.core.AuthenticatedMessage
import com.pelvinex.android.network.core.AuthorizationInterceptor
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.mobileEnablement.cryptoClient.CryptoClient
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.BaseEncARMDataModel
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.GetScopedAccessTokenService
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

internal class Mep3dsCryptoClient(
    val getScopedAccessTokenService: GetScopedAccessTokenService
) : CryptoClient {

    /**
     * Only a Success result yields a token. A Failure throws with the error's text, and any other
     * result type throws a generic message, so callers must be ready to catch.
     */
    override suspend fun createScopedAccessToken(refreshToken: String, scopeUri: String): String {
        return when (val response = getScopedAccessTokenService(refreshToken, scopeUri)) {
            is NetworkResult.Success -> {
                response.result.accessToken
            }
            is NetworkResult.Failure -> {
                throw Exception(response.error.toString())
            }
            else -> throw Exception("failed to createScopedAccessToken")
        }
    }

    override fun createAuthHeader(
        requestMethod: String,
        uri: String,
        body: String?,
        scopedAccessToken: String?
    ): String {
        // Fall back to the session's OAuth access token when no scoped access token is passed in
        val accessToken = scopedAccessToken ?: VmcpAppData.getInstance().userSessionData.getoAuthDetails().access_token
        val dmsDeviceIdentifier = RememberedData.getDMSDeviceIdentifier()
        val dmsDeviceKeyIdentifier = RememberedData.getDMSDeviceKeyIdentifier()

        // TextUtils.isEmpty treats null and "" alike, so a missing device identifier, a missing
        // device key identifier or a missing token all end in an empty header rather than an
        // exception.
        if (TextUtils.isEmpty(dmsDeviceIdentifier) || TextUtils.isEmpty(dmsDeviceKeyIdentifier) || TextUtils.isEmpty(accessToken)) {
            Log.e(
                AuthorizationInterceptor.TAG,
                "Failed to generate the Authorization Header:: Access Token is not present"
            )
            return ""
        }

        // This check runs before the message is built, so without an authenticity key no builder
        // work is done and the caller again gets "".
        if (SessionKeyManager.authenticityKey.isEmpty()) {
            Log.e(
                AuthorizationInterceptor.TAG,
                "Failed to generate the Authorization Header: No Authenticity Key found"
            )
            return ""
        }

        // The device identifier becomes the subject and the device key identifier becomes the app
        // instance. The query part is always empty and the scheme is fixed to "PoP".
        val authenticatedMessage = AuthenticatedMessage.Builder()
            .setSubjectId(dmsDeviceIdentifier)
            .setAccessToken(accessToken)
            .setAppInstanceId(dmsDeviceKeyIdentifier)
            .setRequestMethod(requestMethod)
            .setRequestUrl(uri)
            .setRequestQueryUrl("")
            .setRequestBody(body)
            .setScheme("PoP")
            .build()

        // A null from build() is turned into "", so this method never returns null.
        if (authenticatedMessage != null) {
            return authenticatedMessage
        } else {
            Log.e(
                AuthorizationInterceptor.TAG,
                "Failed to generate the Authorization Header : Authenticated Message generation failed"
            )
            return ""
        }
    }

    /**
     * The object is serialized to JSON and encrypted with the session key. The ciphertext is then
     * wrapped in BaseEncDataModel and serialized again, so the body sent is a JSON envelope around
     * the encrypted payload.
     */
    override fun encryptBody(requestObject: Any): Content {
        val encryptedBody = SessionKeyManager.getInstance().encryptPayload(JsonUtil.convertObjectToJson(requestObject))
        val encodedString = JsonUtil.convertObjectToJson(BaseEncDataModel(encryptedBody))
        return Content(encodedString)
    }

    /**
     * This has the same envelope shape, but it uses encryptIdentity, the BaseEncARMDataModel
     * wrapper, and the JsonUtil from the service package for the outer serialization.
     */
    override fun encryptBodyForArm(requestObject: Any): Content {
        val encryptedIdentity = SessionKeyManager.getInstance().encryptIdentity(JsonUtil.convertObjectToJson(requestObject))
        return Content(com.pelvinex.mobileEnablement.service.JsonUtil.convertObjectToJson(BaseEncARMDataModel(encryptedIdentity)))
    }
}
