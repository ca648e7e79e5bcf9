package com.pelvinex.mobilefoundation.analytics

/**
 * Interface representing the data required for `log` in the [AnalyticsProvider].
 *
 */
interface AnalyticsEvent {

    /**
     * The name of the event to be fired.
     */
    val name: String

    /**
     * The category of the event.
     */
    val category: String?

    /**
     * The action of the event.
     */
    val action: String?

    /**
     * The label of the event.
     */
    val label: String?

    /**
     * The [Map] of key value pairs that will be pushed and tracked with the event.
     */
    val parameters: Map<String, Any>?

    /**
     * This builds the data that will be passed to the [AnalyticsEngine] to be tracked as a event.
     *
     * @return [Map]<[String], [Any]> that will be sent to the [AnalyticsEngine]
     */
    fun build(): Map<String, Any>
}
