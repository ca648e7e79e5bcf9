/*
 * Carries analytics event parameters. A Builder gathers screen, flow and message through chained
 * setters, and build hands it to the internal constructor. getParams then merges the base
 * parameters with the message as the event label.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class GSMParams internal constructor(
    val builder: Builder
) : EventParams(
    screenName = builder.screenName,
    flowName = builder.flowName
) {

    private var eventMessage: String? = builder.eventMessage

    override fun getParams(): Map<String, Any> {
            val localParams: MutableMap<String, Any> = mutableMapOf()

            localParams.putNonNull(
                key = "event_label",
                value = eventMessage
            )

            // Kotlin map plus lets right-hand entries win, so an event_label from the base map is
            // replaced by eventMessage whenever that entry was put.
            return super.getParams() + localParams
        }

    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventMessage: String? = null
    ) {
        fun screenName(value: ScreenName?) = apply { this.screenName = value }
        fun flowName(value: FlowName?) = apply { this.flowName = value }
        fun eventMessage(value: String?) = apply { this.eventMessage = value }
        fun build() = GSMParams(builder = this)
    }
}
