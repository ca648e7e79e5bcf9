/*
 * Enrolls a device by posting a JSON-serialized DeviceEnrollRequest to the OAuth2 lifecycle
 * subject endpoint and returns the parsed DeviceEnrollResponse. invoke only forwards to
 * enrollDevice, and the call uses the inherited default headers with no Authorization header added
 * here.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceEnrollRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceEnrollResponse
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

import java.lang.reflect.Type

internal class EnrollDeviceService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {

    suspend operator fun invoke(request: DeviceEnrollRequest) = enrollDevice(request)
    suspend fun enrollDevice(request: DeviceEnrollRequest): NetworkResult<DeviceEnrollResponse> {
        val endpoint = Endpoint(environmentConfig.baseUrl + "/apn/" + environmentConfig.apiAuthPath + "/oauth2/lcm/subject")
        // Unlike the token request, the body is JSON, and Content is built without an explicit
        // content type.
        val content = Content(JsonUtil.convertObjectToJson(request))
        // The anonymous TypeToken subclass keeps the generic target type at runtime, so the
        // response can be deserialized into DeviceEnrollResponse.
        val type: Type = object : TypeToken<DeviceEnrollResponse>() {}.type
        return dataProvider.post(endpoint, defaultHeaders, content, type)
    }
}
