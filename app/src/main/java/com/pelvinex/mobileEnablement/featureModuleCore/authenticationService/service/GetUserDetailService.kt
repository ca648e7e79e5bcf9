/*
 * Fetches one user's details with a GET on the users resource under the configured app and returns
 * the parsed User inside a NetworkResult. The request carries the caller's access token as a
 * header alongside the service defaults. invoke only forwards to getUserDetail, so an instance can
 * be called like a function.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.User
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class GetUserDetailService(val environmentConfig: EnvironmentConfiguration, httpConfiguration: HttpConfiguration) : BaseService(environmentConfig, httpConfiguration) {

    suspend operator fun invoke(accessToken: String, useCase: String, userGuid: String): NetworkResult<User> {
        return getUserDetail(accessToken, useCase, userGuid)
    }

    suspend fun getUserDetail(accessToken: String, useCase: String, userGuid: String): NetworkResult<User> {

        // Starts from defaultHeaders and adds the token under the name access_token for this call.
        val headersWithAccessToken: Headers = defaultHeaders.newBuilder()
            .add("access_token", accessToken)
            .build()

        // With baseUrl "B", apiProductPath "p", externalAppId "a" and userGuid "u", the URL is
        // "B/p/apps/a/users/u". userGuid is appended exactly as passed.
        val requestEndpoint = Endpoint(
            environmentConfig.baseUrl +
                "/" + environmentConfig.apiProductPath +
                "/apps/" + environmentConfig.externalAppId + "/users/" + userGuid
        )
        // Captures User as a Type through an anonymous TypeToken subclass, so the data provider
        // knows what to deserialise the response into.
        val type = object : TypeToken<User>() {}.type
        return dataProvider.get(
            requestEndpoint,
            headersWithAccessToken,
            type
        )
    }
}
