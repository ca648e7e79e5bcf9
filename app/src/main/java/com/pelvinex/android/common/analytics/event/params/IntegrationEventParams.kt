/*
 * Carries analytics event parameters whose event label is picked from a free-text label, a typed
 * EventLabel or the screen name. A Builder collects these through chained setters, and build
 * passes it to the private constructor. getParams adds the chosen label to the base parameters.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class IntegrationEventParams private constructor(
    val builder: Builder
) : EventParams(
    screenName = builder.screenName,
    flowName = builder.flowName
) {
    /**
     * Copies the typed label into the eventLabel inherited from EventParams, which getParams reads
     * as its second choice.
     */
    init {
        eventLabel = builder.eventLabel
    }

    /** Optional event label */
    private var stringEventLabel: String? = builder.stringLabel

    override fun getParams(): Map<String, Any> {
            val localParams: MutableMap<String, Any> = mutableMapOf()

            localParams.putNonNull(
                key = "event_label",
                value = stringEventLabel ?: eventLabel?.value ?: screenName?.value,
            )

            return super.getParams() + localParams
        }

    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventLabel: EventLabel? = null,
        var stringLabel: String? = null
    ) {
        fun screenName(value: ScreenName?) = apply { this.screenName = value }
        fun flowName(value: FlowName?) = apply { this.flowName = value }
        fun eventLabel(value: EventLabel?) = apply { this.eventLabel = value }
        fun stringEventLabel(value: String?) = apply { this.stringLabel = value }
        fun build() = IntegrationEventParams(this)
    }
}
