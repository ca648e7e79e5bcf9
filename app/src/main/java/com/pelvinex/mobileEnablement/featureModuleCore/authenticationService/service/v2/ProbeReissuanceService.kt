/*
 * probeReissuance builds a single probe reference from the given Probe and serializes it to JSON.
 * It then fills an AuthenticatedMessage builder with the method, the path, an empty query and the
 * body. The ISessionKeyManager adds its keys to that builder, and the builder then produces the
 * Authorization header value for the POST.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthenticatedMessage
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DmsAuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.Probe
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.ProbeData
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.ProbeRef
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.ProbeRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.ISessionKeyManager
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

/**
 *  Requests reissuance of the authorization probe, signing the request with the session keys.
 */
internal class ProbeReissuanceService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {
    suspend operator fun invoke(probe: Probe, authDetails: DmsAuthDetails, keyManager: ISessionKeyManager) = probeReissuance(probe, authDetails, keyManager)

    suspend fun probeReissuance(probe: Probe, authDetails: DmsAuthDetails, keyManager: ISessionKeyManager): NetworkResult<DmsAuthDetails> {

        // Only the first probeData entry is used. An empty list throws IndexOutOfBoundsException.
        val requestModel = ProbeRequest(
            grantType = "authorization_probe_reissuance",
            probesRefs = listOf(ProbeRef(
                   data = ProbeData(
                       ref = probe.probeData[0].ref,
                       type = probe.type
                   )
            ))
        )

        // The relative path feeds both the full endpoint URL and the signed message, so both must
        // use the same string.
        val path = "/apn/${environmentConfig.apiAuthPath}/oauth2/token/probe/reissuance"
        val endpoint = Endpoint(environmentConfig.baseUrl + path)
        val content = Content(JsonUtil.convertObjectToJson(requestModel))

        // The builder is given content.body, the exact JSON that is posted, and an empty query
        // string because the request has no query part.
        val builder = AuthenticatedMessage.Builder()
            .setRequestMethod("POST")
            .setRequestUrl(path)
            .setRequestQueryUrl("")
            .setRequestBody(content.body)
            .setScheme("PoP")
        // Keys must be injected before build, because build produces the final header value from
        // whatever the builder holds at that point.
        keyManager.injectKeys(builder)
        val authToken = builder.build()
        val headers = this.defaultHeaders.newBuilder().add("Authorization", authToken).build()
        val type: Type = object : TypeToken<DmsAuthDetails>() {}.type
        // The response is deserialized as DmsAuthDetails, the same type that sign-in returns.
        return dataProvider.post(endpoint, headers, content, type)
    }
}
