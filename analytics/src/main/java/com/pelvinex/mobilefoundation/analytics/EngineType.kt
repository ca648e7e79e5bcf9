package com.pelvinex.mobilefoundation.analytics

/**
 * This class represents all the supported engines in VMFA analytics.
 */
sealed class EngineType {
    /**
     * The class specific to [FirebaseEngine].
     */
    class Firebase(val contextProvider: ContextProvider) : EngineType()

    /**
     * The class specific to [GtmEngine].
     */
    class GtmLegacy(
        val containerId: String,
        val defaultContainerResourceId: Int,
        val contextProvider: ContextProvider
    ) : EngineType()
}
