/*
 * Defines what a crypto client must supply: an auth header for each request, request bodies
 * encrypted into Content, and scoped access tokens made from a refresh token.
 */
package com.pelvinex.mobileEnablement.cryptoClient

import com.pelvinex.mobileFoundation.dataProvider.Content

interface CryptoClient {
    fun createAuthHeader(
        requestMethod: String,
        uri: String,
        body: String?,
        scopedAccessToken: String? = null
    ): String

    fun encryptBodyForArm(requestObject: Any): Content
    fun encryptBody(requestObject: Any): Content

    suspend fun createScopedAccessToken(refreshToken: String, scopeUri: String): String
}
