/*
 * Asks the server to send a one-time verification code to a user's primary contact. invoke
 * forwards to sendOtvc, which puts the user GUID into the URL path and builds an OtvcRequest from
 * user.vuser.primaryContact. It serializes that request to JSON and posts it with a Bearer token.
 * The response type is Unit, so the caller learns only success or failure through NetworkResult.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.Contact
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.EventType
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.OtvcRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.OtvcType
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.User
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class SendOtvcService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) :
    BaseService(environmentConfig, httpConfiguration) {
    suspend operator fun invoke(
        accessToken: String,
        userGuid: String,
        user: User
    ): NetworkResult<Unit> {
        return sendOtvc(accessToken, userGuid, user)
    }

    suspend fun sendOtvc(
        accessToken: String,
        userGuid: String,
        user: User
    ): NetworkResult<Unit> {
        // userGuid is used only in this path. The request body takes its guid from the primary
        // contact, not from this argument.
        val path =
            "/${environmentConfig.apiProductPath}/apps/${environmentConfig.externalAppId}/users/${userGuid}/otvc"
        val endpoint = Endpoint(url = environmentConfig.baseUrl + path)
        val sendOtvcRequest = createOtvcRequest(user.vuser.primaryContact)
        val payload = JsonUtil.convertObjectToJson(sendOtvcRequest)
        val content = Content(payload)
        val authorizationHeader = "Bearer $accessToken"
        val headers = defaultHeaders.newBuilder().add("Authorization", authorizationHeader).build()
        // Unit as the target type means no response fields are parsed into the result.
        val type = object : TypeToken<Unit>() {}.type
        return dataProvider.post(endpoint, headers, content, type)
    }

    /**
     * Copies contactType and guid from the contact. eventType CHALLENGE, otvcType LONG and locale
     * "en_US" are the same on every call.
     */
    internal fun createOtvcRequest(primaryContact: Contact): OtvcRequest {
        return OtvcRequest(
            contactType = primaryContact.contactType,
            eventType = EventType.CHALLENGE,
            guid = primaryContact.guid,
            otvcType = OtvcType.LONG,
            locale = "en_US"
        )
    }
}
