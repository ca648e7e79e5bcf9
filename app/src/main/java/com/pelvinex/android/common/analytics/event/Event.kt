/*
 * The base for the app's analytics events: each subclass fixes an event name and passes
 * parameters, and the parameter map becomes the payload that build returns.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.EventParams
import com.pelvinex.mobilefoundation.analytics.AnalyticsEvent

abstract class Event(private val eventName: EventName, params: EventParams) : AnalyticsEvent {

    /**
     * Returns the same map as parameters, so build and parameters never differ.
     */
    override fun build(): Map<String, Any> {
        return parameters
    }

    override val name: String
        get() = eventName.value

    /**
     * Filled once, when the event is constructed, so getParams is not called again when the event
     * is built or logged.
     */
    override val parameters: Map<String, Any> = params.getParams()

    /**
     * Action, category and label are not used; only the parameters are logged.
     */

    override val action: String
        get() = "Ignore this param"

    override val category: String
        get() = "Ignore this param"

    override val label: String
        get() = "Ignore this param"
}
