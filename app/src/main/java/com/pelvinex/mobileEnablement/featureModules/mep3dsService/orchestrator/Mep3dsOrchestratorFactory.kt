/*
 * Builds orchestrators so that callers depend only on the Mep3dsOrchestrator interface. Each call
 * constructs a new Mep3dsOrchestratorImpl from the given environment, HTTP settings, device
 * parameters and the listener that will receive its results.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator

import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration

object Mep3dsOrchestratorFactory {

    fun createMep3dsOrchestrator(
        environmentConfig: EnvironmentConfiguration,
        httpConfiguration: HttpConfiguration,
        deviceParameters: DeviceParameters,
        listener: Mep3dsListener
    ): Mep3dsOrchestrator {

        return Mep3dsOrchestratorImpl(
            environmentConfig,
            httpConfiguration,
            deviceParameters,
            listener
        )
    }
}
