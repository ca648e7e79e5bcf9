package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

/**
 * Class representing the params on a button toggle event
 */
class ButtonToggleParams private constructor(val builder: Builder) : EventParams(builder.screenName, builder.flowName) {

    /**
     * Event Label of the button
     */
    private var buttonLabel: ButtonLabel? = builder.buttonLabel

    /**
     * @return The base params plus this event's non-null params
     */
    override fun getParams(): Map<String, Any> {
        // The base params from EventParams come first. If a key is duplicated, the value from this
        // event replaces the base value in the new map that is returned.
        return super.getParams() + mutableMapOf<String, Any>().apply {
            // This is the only event-specific entry, and it uses the same event_label key as
            // ButtonTapParams. Unlike that class, there is no string override, so the label comes
            // only from the enum's value.
            putNonNull("event_label", buttonLabel?.value)
        }
    }

    /**
     * Use this Builder to construct parameter values before generating the ButtonToggleParams object
     */
    data class Builder(
            var screenName: ScreenName? = null,
            var flowName: FlowName? = null,
            var buttonLabel: ButtonLabel? = null) {
        /**
         * Name of the screen visited by the user
         */
        fun screenName(value: ScreenName) = apply { screenName = value }

        /**
         * Name of the flow the user is performing
         */
        fun flowName(value: FlowName) = apply { flowName = value }

        /**
         * Optional parameter : Label for a button element, interacted by the user
         */
        fun buttonLabel(value: ButtonLabel) = apply { buttonLabel = value }

        /**
         * @return the event params
         */
        fun build() = ButtonToggleParams(this)
    }
}
