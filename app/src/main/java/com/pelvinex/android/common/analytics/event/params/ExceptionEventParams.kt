/*
 * Builds the parameter map for an exception analytics event, where an error message, when given,
 * becomes the event_label in place of the enum label or screen name.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class ExceptionEventParams private constructor(val builder: Builder) :
        EventParams(builder.screenName, builder.flowName) {
    private var errorMessage: String? = null

    init {
        eventLabel = builder.eventLabel
        errorMessage = builder.errorMessage
    }

    /**
     * The local map is added after super.getParams(), so this event_label overrides the base one.
     * For example, with errorMessage and eventLabel both set, the error message is used, and with
     * both null, the screen name's value is used.
     */
    override fun getParams(): Map<String, Any> = mutableMapOf<String, Any>().let {
        it.putNonNull("event_label", errorMessage ?: eventLabel?.value ?: screenName?.value)
        super.getParams() + it
    }

    data class Builder(
            var screenName: ScreenName? = null,
            var flowName: FlowName? = null,
            var eventLabel: EventLabel? = null,
            var errorMessage: String? = null
    ) {
        fun screenName(name: ScreenName?) =
                apply { this.screenName = name }

        fun flowName(name: FlowName?) =
                apply { this.flowName = name }

        fun eventLabel(label: EventLabel?) =
                apply { this.eventLabel = label }

        fun errorMessage(message: String?) =
                apply { this.errorMessage = message }

        fun build() = ExceptionEventParams(this)
    }
}
