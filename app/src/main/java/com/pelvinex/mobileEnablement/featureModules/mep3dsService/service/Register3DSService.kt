/*
 * Registers a biometric authenticator for the app. The request object is serialized to JSON and
 * posted, with BaseService's default headers and no per-request signature, to the authenticators
 * path under the configured base URL, and the network result is passed back unchanged.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.RegisterRequest
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.RegisterResponse
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

internal class Register3DSService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration,
) : BaseService(
    environmentConfig,
    httpConfiguration,
) {

    /**
     * Operator form, so a caller holding the service can write service(request); it only delegates
     * to register.
     */
    suspend operator fun invoke(request: RegisterRequest) = register(request)

    suspend fun register(request: RegisterRequest): NetworkResult<RegisterResponse> {
        // The URL is a plain concatenation of baseUrl and the path with externalAppId inserted, so
        // a trailing slash on baseUrl would produce a double slash.
        dataProvider
            .post<RegisterResponse>(
                endpoint = Endpoint(environmentConfig.baseUrl + "/dps/apps/${environmentConfig.externalAppId}/biometrics/authenticators"),
                headers = defaultHeaders,
                content = Content(JsonUtil.convertObjectToJson(request)),
                type = object : TypeToken<RegisterResponse>() {}.type,
            ).let {
                return it
            }
    }
}
