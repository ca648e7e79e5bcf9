/*
 * Base for services that builds a data provider from the HTTP configuration and a set of default
 * request headers from the environment configuration. Both are created once, when the service is
 * constructed.
 */
package com.pelvinex.mobileEnablement.service

import com.pelvinex.mobileFoundation.dataProvider.DataProvider
import com.pelvinex.mobileFoundation.dataProvider.DataProviderFactory
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration

open class BaseService(environmentConfig: EnvironmentConfiguration, httpConfig: HttpConfiguration) {
    /**
     * Each service instance gets its own provider, built from httpConfig.
     */
    val dataProvider: DataProvider = DataProviderFactory.getDataProvider(httpConfig)
    /**
     * The header values are read from environmentConfig only at construction. A later change to
     * the mutable dfpSessionId is not picked up by an existing service.
     */
    val defaultHeaders: Headers = Headers.of(
            "Accept", "application/json",
            KEY_CHANNEL, VALUE_ANDROID,
            KEY_APP_VERSION, environmentConfig.appVersion,
            KEY_APP_ID, environmentConfig.externalAppId,
            KEY_CORRELATION_ID, environmentConfig.correlationId,
            KEY_DFP_SESSION_ID, environmentConfig.dfpSessionId
    )

    /**
     * Header names, header values and auth keywords are kept in one shared place so subclasses can
     * use the same ones.
     */
    companion object {
        const val KEY_CHANNEL = "X-CHNL"
        const val VALUE_ANDROID = "ANDROID"
        const val KEY_AUTHORIZATION_HEADER = "Authorization"
        const val KEY_AUTH_BASIC = "Basic"
        const val KEY_AUTH_BEARER = "Bearer"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_APP_VERSION = "X_MBLAPP_VERSION"
        const val KEY_APP_ID = "appId"
        const val KEY_CORRELATION_ID = "X-CORRELATION-ID"
        const val KEY_DFP_SESSION_ID = "dfpSessionID"
    }
}
