package com.pelvinex.mobilefoundation.analytics

/**
 * This is just a listener for reporting an engine status change.
 */
interface EngineStatusChangeListener {

    /**
     * This is used to receive the available status of an engine. If true, then the engine is ready for push messaging.
     *
     * @param [available] A boolean value indicating the engine's availability.
     */
    fun engineStatusChanged(available: Boolean)
}
