package com.pelvinex.mobilefoundation.analytics

/**
 * Interface representing the required methods for an engine to be supported by
 * [AnalyticsProvider].
 *
 */
interface AnalyticsEngine {

    /**
     * Indicates whether analytics engine is available to be used by the
     * [AnalyticsProvider].
     */
    val available: Boolean

    /**
     * Implement to accept `name` and `event` objects to transform into the
     * the appropriate format to be pushed onto the engine.
     *
     * @param [name] The name of the event to be fired.
     * @param [event] The [Map] of key value pairs that will be pushed and tracked with the event.
     */
    fun push(name: String, event: Map<String, Any>)

    /**
     * Indicates what engine-specific data will be used to track and/or populate analytics data.
     * This data is added automatically to any tracked event.
     *
     * @param [key] The key for the Engine Data.
     * @return [String] The value of the data that was set for the provided `key`.
     */
    fun data(key: String): String?

    /**
     * This method is used when the AnalyticsEngine needs some time before pushing an
     * event to its engineStatusChangeListener.
     *
     * @param [engineStatusChangeListener] Engine State Change Listener
     */
    fun registerEngineStatusChangeListener(engineStatusChangeListener: EngineStatusChangeListener)
}
