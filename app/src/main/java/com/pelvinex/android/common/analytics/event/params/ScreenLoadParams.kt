/*
 * Builds the parameter map for a screen-load analytics event: callers fill a Builder with fluent
 * setters, build() passes it to the private constructor, and getParams() adds one event_label
 * entry to the base class's map.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class ScreenLoadParams private constructor(val builder: Builder) : EventParams(builder.screenName, builder.flowName) {

    private var stringEventLabel: String? = null

    init {
        eventLabel = builder.eventLabel
        stringEventLabel = builder.stringLabel
    }

    override fun getParams(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            // The raw string label wins, then the EventLabel's value, then the screen name's
            // value; with a screen name and EventLabel but no string label, the EventLabel's value
            // is used, and with none of the three the label is null.
            val label = stringEventLabel ?: (eventLabel?.value ?: screenName?.value)
            result.putNonNull("event_label", label)
            // Map plus keeps the right-hand entry on a key clash, so this event_label replaces any
            // event_label from the base map.
            return super.getParams() + result
        }

    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventLabel: EventLabel? = null,
        var stringLabel: String? = null,
    ) {
        fun screenName(screenName: ScreenName?) = apply { this.screenName = screenName }
        fun flowName(flowName: FlowName?) = apply { this.flowName = flowName }
        fun eventLabel(eventLabel: EventLabel?) = apply { this.eventLabel = eventLabel }

        /** This will be removed in future */
        @Deprecated(message = "This will be removed in future")
        fun stringEventLabel(stringEventLabel: String?) = apply { this.stringLabel = stringEventLabel }

        fun build() = ScreenLoadParams(this)
    }
}
