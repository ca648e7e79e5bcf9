package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.EventParams
import com.pelvinex.mobilefoundation.analytics.AnalyticsEvent

abstract class Event(private val eventName: EventName, params: EventParams) : AnalyticsEvent {

    override fun build(): Map<String, Any> {
        return parameters
    }

    override fun getName(): String {
        // The logged name comes from the EventName each subclass passes.
        return eventName.value
    }

    /**
     * getParams runs once, at construction; build and parameters both return this map.
     */
    override val parameters: Map<String, Any> = params.getParams()

    /**
     * Action, category and label are not used; only the parameters are logged.
     */

    override fun getAction(): String {
        return "Ignore this param"
    }

    override fun getCategory(): String {
        return "Ignore this param"
    }

    override fun getLabel(): String {
        return "Ignore this param"
    }
}
