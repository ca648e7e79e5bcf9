/*
 * Registers a device by posting its parameters as JSON to the v3 registration endpoint and returns
 * the parsed DeviceRegistration inside a NetworkResult. The URL is built from
 * EnvironmentConfiguration fields. The request goes through the inherited dataProvider with
 * defaultHeaders. invoke only forwards to registerDevice, so an instance can be called like a
 * function.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class DeviceRegistrationService(val environmentConfig: EnvironmentConfiguration, httpConfiguration: HttpConfiguration) : BaseService(environmentConfig, httpConfiguration) {

    suspend operator fun invoke(deviceParameters: DeviceParameters): NetworkResult<DeviceRegistration> {
        return registerDevice(deviceParameters)
    }

    suspend fun registerDevice(deviceParameters: DeviceParameters): NetworkResult<DeviceRegistration> {
        // With baseUrl "B", apiProductPath "p" and externalAppId "a", the result is
        // "B/p/apps/a/device/v3/registration". Separators are added here, so config values need no
        // leading slashes.
        val deviceRegistrationEndpoint = Endpoint(
            environmentConfig.baseUrl +
                "/" + environmentConfig.apiProductPath +

                "/apps/" + environmentConfig.externalAppId +

                "/device/v3/registration"
        )

        val requestContent = Content(JsonUtil.convertObjectToJson(deviceParameters))

        // An anonymous TypeToken subclass captures DeviceRegistration as a Type, which tells the
        // data provider what to deserialise the response body into.
        val type = object : TypeToken<DeviceRegistration>() {}.type

        return dataProvider.post(deviceRegistrationEndpoint, defaultHeaders, requestContent, type)
    }
}
