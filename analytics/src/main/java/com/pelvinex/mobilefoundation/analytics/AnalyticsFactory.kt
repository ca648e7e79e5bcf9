package com.pelvinex.mobilefoundation.analytics

import com.pelvinex.mobilefoundation.analytics.engines.FirebaseEngine
import com.pelvinex.mobilefoundation.analytics.engines.GtmEngine

/**
 * Provided entry point to VMFA analytics that will create the provider for every usage of this support area.
 * The [com.pelvinex.mobilefoundation.analytics.AnalyticsProvider] created here will allow the user to log events.
 *
 */
class AnalyticsFactory private constructor() {

    companion object {

        /**
         * Creates an [AnalyticsProvider] that will be used to repeatedly log events.
         *
         * @param [contextProvider] This provides the app context to the `AnalyticsEngine`s
         * @param [engineType] The engine to initialize.
         * @return [AnalyticsProvider]
         */
        @Suppress("UNUSED")
        @JvmStatic
        @JvmOverloads
        fun getAnalyticsProvider(
            contextProvider: ContextProvider,
            engineType: EngineType = EngineType.Firebase(contextProvider)
        ): AnalyticsProvider {

            // The when is exhaustive over the sealed EngineType, so adding a subclass fails
            // compilation until it gets a branch here.
            val engine: AnalyticsEngine = when (engineType) {
                is EngineType.Firebase -> FirebaseEngine(engineType.contextProvider)
                is EngineType.GtmLegacy -> {
                    GtmEngine(
                        engineType.containerId,
                        engineType.defaultContainerResourceId,
                        engineType.contextProvider
                    )
                }
            }

            // Every call builds a new engine and provider; the provider registers itself as the
            // engine's status listener when constructed.
            return DefaultAnalyticsProvider(engine)
        }
}
}
