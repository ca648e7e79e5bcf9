/*
 * Fetches one transaction from a user's biometrics requests with a signed GET. getTransaction
 * builds the bare path through getUri, prefixes baseUrl for the endpoint, and signs that same path
 * with the scoped access token into an Authorization header added to the default headers. invoke
 * only forwards to getTransaction so the service can be called like a function. The dataProvider
 * from BaseService performs the request and parses the result.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.cryptoClient.CryptoClientProvider
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.GetTransactionResponse
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class GetTransactionService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {

    /**
     * The three arguments are passed through unchanged and in the same order.
     */
    suspend operator fun invoke(userGuid: String, transactionId: String, scopedAccessToken: String)
            : NetworkResult<GetTransactionResponse> {
        return getTransaction(userGuid, transactionId, scopedAccessToken)
    }

    /**
     * Returns the path without baseUrl, and the same string is both signed and requested. For
     * example, apiProductPath "p", externalAppId "a", userGuid "u" and transactionId "t" give
     * "/p/apps/a/users/u/biometrics/requests/t".
     */
    fun getUri(userGuid: String, transactionId: String): String {
        return "/${environmentConfig.apiProductPath}/apps/${environmentConfig.externalAppId}/" +
                "users/$userGuid/biometrics/requests/$transactionId"
    }

    suspend fun getTransaction(userGuid: String, transactionId: String,
                                       scopedAccessToken: String)
            : NetworkResult<GetTransactionResponse> {

        val path = getUri(userGuid, transactionId)
        // baseUrl is joined with no separator, so the path must start with "/", which getUri
        // supplies.
        val endpoint: Endpoint = Endpoint("${environmentConfig.baseUrl}$path")
        // Passes scopedAccessToken as a fourth signing argument, which the list fetch does not
        // pass.
        val headers: Headers = defaultHeaders.newBuilder()
            .add(
                "Authorization",
                CryptoClientProvider.cryptoClient.createAuthHeader("GET", path, null, scopedAccessToken)
            )
            .build()
        // dataProvider.get uses this Type to parse the body into GetTransactionResponse.
        val returnType = object : TypeToken<GetTransactionResponse>() {}.type

        return dataProvider.get(endpoint, headers, returnType)
    }
}
