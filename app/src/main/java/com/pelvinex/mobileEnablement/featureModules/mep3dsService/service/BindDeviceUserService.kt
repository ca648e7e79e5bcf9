/*
 * Sends a request that binds an app device user and parses the reply into BindDeviceUserResponse.
 * invoke lets the service be called like a function and simply delegates to bind, which builds the
 * URL, serializes the body and posts it through the inherited data provider.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.BindDeviceUserRequest
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.BindDeviceUserResponse
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class BindDeviceUserService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {

    suspend operator fun invoke(request: BindDeviceUserRequest)
    : NetworkResult<BindDeviceUserResponse> {
        return bind(request)
    }

    suspend fun bind(request: BindDeviceUserRequest)
    : NetworkResult<BindDeviceUserResponse> {

        // With baseUrl B and vAppId 7, the URL is B/dps/vapps/7/appdeviceusers/bind.
        val endpoint: Endpoint = Endpoint("${environmentConfig.baseUrl}/dps/vapps/${environmentConfig.vAppId}/appdeviceusers/bind")
        val headers: Headers = defaultHeaders
        val content: Content = Content(JsonUtil.convertObjectToJson(request))
        // The anonymous TypeToken subclass keeps the response type at runtime, so the data
        // provider can deserialize the reply into it.
        val returnType = object : TypeToken<BindDeviceUserResponse>() {}.type

        return dataProvider.post(endpoint, headers, content, returnType)
    }
}
