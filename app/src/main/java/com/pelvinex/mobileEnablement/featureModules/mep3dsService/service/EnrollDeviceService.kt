/*
 * Registers the device by posting a serialized EnrollDeviceRequest to the appDevices endpoint of
 * the configured vApp. invoke forwards to enroll, and the Unit result type means callers get only
 * a success or failure NetworkResult with no parsed payload.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.EnrollDeviceRequest
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class EnrollDeviceService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {

    suspend operator fun invoke(request: EnrollDeviceRequest)
    : NetworkResult<Unit> {
        return enroll(request)
    }

    suspend fun enroll(request: EnrollDeviceRequest)
    : NetworkResult<Unit> {

        // With baseUrl B and vAppId 7 the target is B/dps/vapps/7/appDevices; note the camel-case
        // segment, unlike the lowercase appdeviceusers path of the bind endpoint.
        val endpoint: Endpoint = Endpoint("${environmentConfig.baseUrl}/dps/vapps/${environmentConfig.vAppId}/appDevices")
        val headers: Headers = defaultHeaders
        val content: Content = Content(JsonUtil.convertObjectToJson(request))
        // TypeToken<Unit> tells the data provider there is no response model to build.
        val returnType = object : TypeToken<Unit>() {}.type

        return dataProvider.post(endpoint, headers, content, returnType)
    }
}
