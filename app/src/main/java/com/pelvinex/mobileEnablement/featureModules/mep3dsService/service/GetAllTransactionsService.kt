/*
 * Fetches a user's biometric requests with a GET whose Authorization header comes from the shared
 * crypto client. The header is built from the same path used in the URL, and the reply is parsed
 * into GetAllTransactionsResponse.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.cryptoClient.CryptoClientProvider
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.GetAllTransactionsResponse
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class GetAllTransactionsService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {

    suspend operator fun invoke(userGuid: String)
            : NetworkResult<GetAllTransactionsResponse> {
        return getAllTransactions(userGuid)
    }

    suspend fun getAllTransactions(userGuid: String)
            : NetworkResult<GetAllTransactionsResponse> {

        // Kept apart from baseUrl because the auth header is created from the path alone:
        // apiProductPath p, externalAppId 9 and userGuid u give
        // /p/apps/9/users/u/biometrics/requests.
        val path =
            "/${environmentConfig.apiProductPath}/apps/${environmentConfig.externalAppId}/users/$userGuid/biometrics/requests"
        val endpoint: Endpoint = Endpoint("${environmentConfig.baseUrl}$path")
        // The method and path passed here must match the actual request, so change them together
        // with the GET call and the path above.
        val headers: Headers = defaultHeaders.newBuilder()
            .add("Authorization", CryptoClientProvider.cryptoClient.createAuthHeader("GET", path, null))
            .build()
        val returnType = object : TypeToken<GetAllTransactionsResponse>() {}.type

        return dataProvider.get(endpoint, headers, returnType)
    }
}
