/*
 * Posts a new status for a user's biometric transaction request. update puts only the status in a
 * JSON body, builds the relative path with getUri, and has the crypto client sign method, path and
 * body together with the scoped access token. The result becomes an Authorization header added on
 * top of BaseService's default headers before the POST is sent. The signature covers the exact
 * path string and body text that go out, so the uri and content values are built once and reused
 * for both signing and sending.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.cryptoClient.CryptoClientProvider
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionStatus
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.UpdateTransactionStatusRequest
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.UpdateTransactionStatusResponse
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

internal class UpdateTransactionStatusService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration,
) : BaseService(
    environmentConfig,
    httpConfiguration,
) {

    suspend operator fun invoke(
        userGuid: String,
        transactionId: String,
        transactionStatus: TransactionStatus,
        scopedAccessToken: String,
    ) = update(
        userGuid,
        transactionId,
        transactionStatus,
        scopedAccessToken,
    )

    /**
     * Returns only the relative path, not the full URL, because this form is what the signature
     * covers; userGuid and transactionId are inserted as given, without escaping.
     */
    fun getUri(
        userGuid: String,
        transactionId: String,
    ) = "/${environmentConfig.apiProductPath}/apps/${environmentConfig.externalAppId}/users/$userGuid/biometrics/requests/$transactionId"

    suspend fun update(
        userGuid: String,
        transactionId: String,
        transactionStatus: TransactionStatus,
        scopedAccessToken: String,
    ): NetworkResult<UpdateTransactionStatusResponse> {
        // The body holds only the status, while the user and the transaction are identified by the
        // path.
        val requestBody = UpdateTransactionStatusRequest(transactionStatus)

        val uri = getUri(userGuid, transactionId)
        val endpoint = Endpoint(environmentConfig.baseUrl + uri)
        val content = Content(JsonUtil.convertObjectToJson(requestBody))
        // The signature covers method, path and body. "POST" must match the dataProvider call
        // below, and the scoped access token goes in too.
        val authHeader: String =
            CryptoClientProvider.cryptoClient.createAuthHeader(
                requestMethod = "POST",
                uri = uri,
                body = content.body,
                scopedAccessToken = scopedAccessToken,
            )
        // The default headers are copied into a new builder, so adding Authorization here leaves
        // the shared defaults as they were.
        val header =
            defaultHeaders
                .newBuilder()
                .add("Authorization", authHeader)
                .build()

        return dataProvider.post(
            endpoint = endpoint,
            headers = header,
            content = content,
            type = object : TypeToken<UpdateTransactionStatusResponse>() {}.type,
        )
    }
}
