/*
 * Builds the parameter map for a user-facing error event: a Builder collects screen, flow, label,
 * message and error type, build() hands it to the private constructor, and getParams() adds error
 * entries on top of the base class's map.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.ErrorType
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class UxErrorParams private constructor(builder: Builder) : EventParams(builder.screenName, builder.flowName) {

    private var errorMessage: String? = null
    private var errorType: ErrorType? = null

    /**
     * The init block copies builder values once and the builder is not kept, so changing the
     * Builder after build() does not alter this instance's error fields or label.
     */
    init {
        eventLabel = builder.eventLabel
        errorMessage = builder.errorMessage
        errorType = builder.errorType
    }

    override fun getParams(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result.putNonNull("error_message", errorMessage)
            // Unlike event_label, which sends the label's value, error_type sends the type's name.
            result.putNonNull("error_type", errorType?.name)
            result.putNonNull("event_label", eventLabel?.value)
            // Map plus lets these entries override same-named keys from the base map.
            return super.getParams() + result
        }

    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventLabel: EventLabel? = null,
        var errorMessage: String? = null,
        var errorType: ErrorType? = null
    ) {
        fun screenName(screenName: ScreenName?) = apply { this.screenName = screenName }
        fun flowName(flowName: FlowName?) = apply { this.flowName = flowName }
        fun eventLabel(eventLabel: EventLabel?) = apply { this.eventLabel = eventLabel }
        fun errorMessage(errorMessage: String?) = apply { this.errorMessage = errorMessage }
        fun errorType(errorType: ErrorType?) = apply { this.errorType = errorType }
        fun build() = UxErrorParams(this)
    }
}
