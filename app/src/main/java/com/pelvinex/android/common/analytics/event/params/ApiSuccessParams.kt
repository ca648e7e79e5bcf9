/*
 * Builds the parameter set for an analytics event about a successful API call. The Builder gathers
 * screen, flow, label and URL, and build() hands it to the private constructor. getParams() then
 * adds the URL under api_url to the base map.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class ApiSuccessParams private constructor(builder: Builder) :
    EventParams(builder.screenName, builder.flowName) {

    private var apiUrl: String? = null

    init {
        eventLabel = builder.eventLabel
        apiUrl = builder.apiUrl
    }

    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventLabel: EventLabel? = null,
        var apiUrl: String? = null
    ) {
        fun screenName(screenName: ScreenName?) = apply { this.screenName = screenName }
        fun flowName(flowName: FlowName?) = apply { this.flowName = flowName }
        fun eventLabel(eventLabel: EventLabel?) = apply { this.eventLabel = eventLabel }
        /**
         * The parameter is named url, not apiUrl, so calls that use named arguments must write
         * url.
         */
        fun apiUrl(url: String?) = apply { this.apiUrl = url }
        fun build() = ApiSuccessParams(this)
    }

    override fun getParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        params.putNonNull("api_url", apiUrl)
        // On a duplicate key, the value from the right-hand map wins.
        return super.getParams() + params
    }
}
