/*
 * Builds the parameter map for a modal-load analytics event. Builder gathers the screen, the flow
 * and either an EventLabel or a deprecated raw string label. The constructor hands the screen and
 * flow to EventParams and stores the EventLabel in the inherited eventLabel. getParams() writes
 * one "event_label" entry over the base map.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class ModalLoadParams private constructor(val builder: Builder) :
        EventParams(builder.screenName, builder.flowName) {

    init {
        eventLabel = builder.eventLabel
    }
    private var stringEventLabel: String? = builder.stringLabel

    override fun getParams(): Map<String, Any> =
        super.getParams() + mutableMapOf<String, Any>().also {
            // The raw string wins: with stringLabel "x" and any EventLabel set, "x" is written;
            // with stringLabel null, eventLabel?.value is used instead.
            it.putNonNull("event_label", stringEventLabel ?: eventLabel?.value)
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

        @Deprecated("This will be removed in future")
        fun stringEventLabel(value: String?) = apply { this.stringLabel = value }
        fun build() = ModalLoadParams(this)
    }
}
