package com.pelvinex.mobilefoundation.analytics

/**
 * This interface specifies an analytics provider.
 * That is, the type that will need to be created with any [AnalyticsEngine] and then used to log any event.
 *
 */
interface AnalyticsProvider {
    /**
     * This method will allow the user to log specific events
     * to, for example, Firebase.
     *
     * @param [event] The analytics event to be logged
     */
    fun log(event: AnalyticsEvent)

    /**
     * This indicates whether this engine will log events or not.
     */
    var enabled: Boolean
}
