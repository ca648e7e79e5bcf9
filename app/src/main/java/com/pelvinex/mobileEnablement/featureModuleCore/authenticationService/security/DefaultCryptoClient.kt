/*
 * Implements CryptoClient by delegation. Scoped tokens come from GetScopedAccessTokenService, and
 * PoP authorization headers come from AuthenticatedMessage.Builder with keys injected by
 * ISessionKeyManager. Encrypted request bodies come from the same key manager, wrapped in JSON
 * models.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import com.pelvinex.mobileEnablement.cryptoClient.CryptoClient
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthenticatedMessage
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.BaseEncARMDataModel
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.BaseEncDataModel
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.GetScopedAccessTokenService
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

internal class DefaultCryptoClient(
    val getScopedAccessTokenService: GetScopedAccessTokenService,
    val keyManager: ISessionKeyManager
): CryptoClient {
    override suspend fun createScopedAccessToken(
        refreshToken: String,
        scopeUri: String
    ): String {
        // Only a Success yields a token; a Failure throws with its error text, and any other
        // result type throws a generic exception.
        return when(val res = getScopedAccessTokenService.invoke(refreshToken, scopeUri)) {
            is NetworkResult.Success -> {
                res.result.accessToken
            }
            is NetworkResult.Failure -> {
                throw Exception(res.error.toString())
            }
            else -> {
                throw Exception("failed to createScopedAccessToken")
            }
        }
    }

    override fun createAuthHeader(
        requestMethod: String,
        uri: String,
        body: String?,
        scopedAccessToken: String?,
    ): String {
        // The query URL is always passed as empty and the scheme is always PoP; only the access
        // token is optional.
        val authenticatedMessageBuilder = AuthenticatedMessage.Builder()
            .setRequestMethod(requestMethod)
            .setRequestUrl(uri)
            .setRequestQueryUrl("")
            .setRequestBody(body)
            .setScheme("PoP")

        // Keys are injected before build, so the builder has them when it produces the header
        // string.
        keyManager.injectKeys(authenticatedMessageBuilder)
        scopedAccessToken?.let {
            authenticatedMessageBuilder.setAccessToken(it)
        }

        return authenticatedMessageBuilder.build()
    }

    override fun encryptBody(requestObject: Any): Content {
        // The request is serialized to JSON, encrypted as a whole, wrapped in BaseEncDataModel and
        // serialized again, so the body sent is JSON holding ciphertext.
        val requestBody = JsonUtil.convertObjectToJson(requestObject)
        val encryptedBody = keyManager.encryptPayload(requestBody)
        val data = BaseEncDataModel(encryptedBody)
        return Content(JsonUtil.convertObjectToJson(data))
    }

    override fun encryptBodyForArm(requestObject: Any): Content {
        // Same pipeline as encryptBody, but through encryptIdentity and BaseEncARMDataModel.
        val requestBody = JsonUtil.convertObjectToJson(requestObject)
        val encryptedBody = keyManager.encryptIdentity(requestBody)
        val data = BaseEncARMDataModel(encryptedBody)
        return Content(JsonUtil.convertObjectToJson(data))
    }
}
