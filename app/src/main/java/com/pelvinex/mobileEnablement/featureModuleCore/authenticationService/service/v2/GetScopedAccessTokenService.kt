/*
 * Exchanges a refresh token for an access token limited to one scope by posting an encrypted
 * request to the authorized idproof promise endpoint. getScopedAccessToken builds the claimset
 * from the environment configuration, wraps the refresh token as the single promise and the scope
 * URI as the data, then encrypts and signs the request through the shared CryptoClientProvider
 * client. The order matters: the Authorization header is derived from the encrypted body, so
 * encryption has to happen first, and the same content has to be posted.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.cryptoClient.CryptoClientProvider
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.GetScopedAccessTokenRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.GetScopedAccessTokenResponse
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.Promise
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.Scope
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.SoftwareStatementClaimset
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.TenancyContext
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.UEBA_SOURCE
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.Ueba
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

import java.lang.reflect.Type

internal class GetScopedAccessTokenService(val environmentConfig: EnvironmentConfiguration,
                                           httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {
    suspend operator fun invoke(
            refreshToken: String, scopeUri: String
    ): NetworkResult<GetScopedAccessTokenResponse> {
        return getScopedAccessToken(refreshToken, scopeUri)
    }

    suspend fun getScopedAccessToken(
            refreshToken: String, scopeUri: String
    ): NetworkResult<GetScopedAccessTokenResponse> {
        // Tenancy comes entirely from configuration; no caller input affects it.
        val tenancyContext = TenancyContext(
                productCode = environmentConfig.productCode,
                appId = environmentConfig.externalAppId
        )

        // Both UEBA entries carry the same dfpSessionId; only the source differs. The software id
        // and version name the software in the claimset.
        val claims = SoftwareStatementClaimset(
                softwareId = environmentConfig.softwareId,
                softwareVersion = environmentConfig.softwareVersion,
                tenancyContext = tenancyContext,
                uebas = listOf(
                        Ueba(uebaSource = UEBA_SOURCE.THREAT_METRIX,
                                uebaId = environmentConfig.dfpSessionId),
                        Ueba(uebaSource = UEBA_SOURCE.VBA,
                                uebaId = environmentConfig.dfpSessionId))
        )

        // Exactly one promise is sent, and it holds the refresh token as its data.
        val promises = listOf(
                Promise(
                        data = refreshToken
                )
        )

        val requestModel = GetScopedAccessTokenRequest(
                softwareStatementClaimset = claims,
                promises = promises,
                data = Scope(scopeUri)
        )

        // The path without the base URL is kept separately because the header is computed over the
        // path alone, while the endpoint needs the full URL.
        val path = "/apn/${environmentConfig.apiAuthPath}/oauth2/token/authorized/idproof/promise"
        val endpoint = Endpoint(environmentConfig.baseUrl + path)
        val content = CryptoClientProvider.cryptoClient.encryptBodyForArm(requestModel)
        // The header covers the method, the path and the encrypted body string, so changing any of
        // them after this line would make it describe a different request.
        val authHeader = CryptoClientProvider.cryptoClient.createAuthHeader("POST", path, content.body)
        // The default headers are extended with Authorization through a new builder rather than
        // posted as they are.
        val headers = this.defaultHeaders.newBuilder().add("Authorization", authHeader).build()
        val type: Type = object : TypeToken<GetScopedAccessTokenResponse>() {}.type
        return dataProvider.post(endpoint, headers, content, type)
    }

}
