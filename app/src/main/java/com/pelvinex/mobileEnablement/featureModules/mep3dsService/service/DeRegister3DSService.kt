/*
 * Posts an empty body to the enrollBiometrics endpoint and reports only success or failure, since
 * the Unit result type carries no data. invoke delegates to deRegister.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.service

import com.google.gson.reflect.TypeToken
import com.pelvinex.mobileEnablement.service.BaseService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

class DeRegister3DSService(
    val environmentConfig: EnvironmentConfiguration,
    httpConfiguration: HttpConfiguration
) : BaseService(environmentConfig, httpConfiguration) {

    suspend operator fun invoke()
    : NetworkResult<Unit> {
        return deRegister()
    }

    suspend fun deRegister()
            : NetworkResult<Unit> {

        // Unlike the vapps-based services, this URL is keyed by externalAppId under /dps/apps:
        // baseUrl B and externalAppId 9 give B/dps/apps/9/enrollBiometrics.
        val endpoint: Endpoint = Endpoint(
            "${environmentConfig.baseUrl}/dps/apps/${environmentConfig.externalAppId}/enrollBiometrics"
        )
        val headers: Headers = defaultHeaders
        // The method takes no request object, so the body content is empty.
        val content = Content("")
        val returnType = object : TypeToken<Unit>() {}.type

        return dataProvider.post(endpoint, headers, content, returnType)
    }
}
