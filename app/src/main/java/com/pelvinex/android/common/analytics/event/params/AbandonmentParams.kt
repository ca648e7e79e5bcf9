/*
 * Builds the parameter set for an abandonment analytics event: a Builder collects screen, flow and
 * label, and build() hands it to the private constructor. That constructor passes screen and flow
 * to EventParams and copies the label in init.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName

class AbandonmentParams  private constructor(builder: Builder) : EventParams(
    builder.screenName, builder.flowName
) {
    init {
        eventLabel = builder.eventLabel
    }

    data class Builder(var screenName: ScreenName? = null,
                       var flowName: FlowName? = null,
                       var eventLabel: EventLabel? = null) {
        fun screenName(screenName: ScreenName?) = apply { this.screenName = screenName }
        fun flowName(flowName: FlowName?) = apply { this.flowName = flowName }
        fun eventLabel(eventLabel: EventLabel?) = apply { this.eventLabel = eventLabel }
        fun build() = AbandonmentParams(this)
    }

    /**
     * Adds no keys of its own, so the map returned is exactly the base one.
     */
    override fun getParams(): Map<String, Any> {
        return super.getParams()
    }
}
