/*
 * Sends a device authentication request to the OAuth2 token endpoint as a form-encoded POST and
 * returns the parsed DeviceAuthenticationDetails. The invoke operator lets callers run the service
 * like a function and only forwards to authenticateDevice. authenticateDevice builds the URL from
 * the environment configuration, encodes the request and hands it to the inherited dataProvider
 * with the default headers.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceAuthenticationDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceAuthenticationRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.FormUrlEncoder
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

import java.io.UnsupportedEncodingException
import java.lang.reflect.Type

internal class AuthenticateDeviceService(val environmentConfig: EnvironmentConfiguration,
                                         httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {
    @Throws(UnsupportedEncodingException::class)
    suspend operator fun invoke(request: DeviceAuthenticationRequest): NetworkResult<DeviceAuthenticationDetails> {
        return authenticateDevice(request)
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun authenticateDevice(request: DeviceAuthenticationRequest): NetworkResult<DeviceAuthenticationDetails> {
        // With base URL B and auth path P, the request goes to B/apn/P/oauth2/token.
        val endpoint = Endpoint(environmentConfig.baseUrl + "/apn/" + environmentConfig.apiAuthPath + "/oauth2/token")
        val contentType = "application/x-www-form-urlencoded"
        // The request object is flattened to a map before form encoding, so its fields are sent as
        // key=value pairs rather than as a JSON body.
        val content = Content(FormUrlEncoder.encode(JsonUtil.convertObjectToMap(request)), contentType)
        val type: Type = object : TypeToken<DeviceAuthenticationDetails>() {}.type
        return dataProvider.post(endpoint, defaultHeaders, content, type)
    }
}
