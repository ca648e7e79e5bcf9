/*
 * Builds AuthenticationOrchestrator instances from the same four inputs: environment
 * configuration, HTTP configuration, device parameters, and the listener that receives results.
 * Two entry points choose between two implementations. The caller picks the version by which
 * method it calls, since nothing here inspects the inputs to decide.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator.v2.AuthenticationOrchestratorImpl as AuthenticationOrchestratorImplV2
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration

object AuthenticationOrchestratorFactory {

    /**
     * This method will create Authentication Orchestrator
     *
     * @param environmentConfig {@link EnvironmentConfiguration}
     * @param httpConfiguration {@link HttpConfiguration}
     */
    fun createAuthenticationOrchestrator(
        environmentConfig: EnvironmentConfiguration,
        httpConfiguration: HttpConfiguration,
        deviceParameters: DeviceParameters,
        listener: AuthenticationListener
    ): AuthenticationOrchestrator {
        // Resolves to the AuthenticationOrchestratorImpl in this package, not the v2 one, because
        // the v2 class is imported under the alias AuthenticationOrchestratorImplV2.
        return AuthenticationOrchestratorImpl(environmentConfig,
            httpConfiguration, deviceParameters, listener)
    }

    /**
     * This method will create Authentication Orchestrator for V2
     *
     * @param environmentConfig {@link EnvironmentConfiguration}
     * @param httpConfiguration {@link HttpConfiguration}
     */
    fun createAuthenticationOrchestratorV2(
        environmentConfig: EnvironmentConfiguration,
        httpConfiguration: HttpConfiguration,
        deviceParameters: DeviceParameters,
        listener: AuthenticationListener,
    ): AuthenticationOrchestrator {
        // Takes the same arguments in the same order as the first method; only the implementation
        // differs.
        return AuthenticationOrchestratorImplV2(environmentConfig, httpConfiguration, deviceParameters, listener)
    }
}
