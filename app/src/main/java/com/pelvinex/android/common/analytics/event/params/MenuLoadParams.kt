/*
 * Holds the parameters for a menu load event. The Builder gathers the screen name, flow name and
 * event label; construction passes the first two to EventParams and assigns the label to the
 * inherited eventLabel.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName

class MenuLoadParams private constructor(
    builder: Builder
) : EventParams(builder.screenName, builder.flowName) {
    val builder = builder
    init {
        eventLabel = builder.eventLabel
    }

    /**
     * Adds an empty map, so the result has exactly the entries of super.getParams(). The label can
     * only appear through whatever EventParams does with eventLabel.
     */
    override fun getParams(): Map<String, Any> = super.getParams() + mutableMapOf<String, Any>()

    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventLabel: EventLabel? = null
    ) {
        fun screenName(screenName: ScreenName?) = apply { this.screenName = screenName }
        fun flowName(flowName: FlowName?) = apply { this.flowName = flowName }
        fun eventLabel(eventLabel: EventLabel?) = apply { this.eventLabel = eventLabel }
        fun build() = MenuLoadParams(this)
    }
}
