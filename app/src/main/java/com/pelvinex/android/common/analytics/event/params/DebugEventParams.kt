/*
 * Builds the parameter map for a debug analytics event: a builder-made EventParams whose
 * event_label falls back from a free-text label, to the enum label, to the screen name.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class DebugEventParams private constructor(val builder: Builder) :
    EventParams(builder.screenName, builder.flowName) {
    private var stringEventLabel: String? = null

    init {
        eventLabel = builder.eventLabel
        stringEventLabel = builder.stringLabel
    }

    /**
     * The local map is added on the right of super.getParams(), so its event_label replaces the
     * base one. For example, with no string or enum label but a screen name set, event_label holds
     * the screen name's value.
     */
    override fun getParams(): Map<String, Any> = mutableMapOf<String, Any>().let {
        it.putNonNull("event_label", stringEventLabel ?: eventLabel?.value ?: screenName?.value)
        super.getParams() + it
    }

    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventLabel: EventLabel? = null,
        var stringLabel: String? = null
    ) {
        fun screenName(screenName: ScreenName?) =
            apply { this.screenName = screenName }

        fun flowName(flowName: FlowName?) =
            apply { this.flowName = flowName }

        fun eventLabel(label: EventLabel?) =
            apply { this.eventLabel = label }

        fun stringEventLabel(label: String?) =
            apply { this.stringLabel = label }

        fun build() = DebugEventParams(this)
    }
}
