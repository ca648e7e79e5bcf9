/*
 * Builds the parameter set for an analytics event about a failed API call. Callers fill a Builder
 * with chained setters and call build(), which is the only path to the private constructor. In
 * init, the Builder's values are copied into private fields, so later changes to the Builder don't
 * reach an object already built. getParams() then merges these error fields into the base map.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.ErrorType
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class ApiFailureParams private constructor(builder: Builder) :
    EventParams(builder.screenName, builder.flowName) {
    private var errorMessage: String? = null
    private var errorType: ErrorType? = null
    private var errorDetails: String? = null
    private var errorCode: Int? = null
    private var vmcpErrorCode: String? = null
    private var apiUrl: String? = null

    init {
        eventLabel = builder.eventLabel
        errorMessage = builder.errorMessage
        errorType = builder.errorType
        errorDetails = builder.errorDetails
        errorCode = builder.errorCode
        vmcpErrorCode = builder.vmcpErrorCode
        apiUrl = builder.apiUrl
    }

    /**
     * As a data class, the Builder also gets equals, copy and componentN over all nine fields, and
     * each setter returns the same Builder so calls can be chained.
     */
    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var eventLabel: EventLabel? = null,
        var errorMessage: String? = null,
        var errorType: ErrorType? = null,
        var errorDetails: String? = null,
        var errorCode: Int? = null,
        var vmcpErrorCode: String? = null,
        var apiUrl: String? = null
    ) {
        fun screenName(screenName: ScreenName?) = apply { this.screenName = screenName }
        fun flowName(flowName: FlowName?) = apply { this.flowName = flowName }
        fun eventLabel(eventLabel: EventLabel?) = apply { this.eventLabel = eventLabel }
        fun errorMessage(errorMessage: String?) = apply { this.errorMessage = errorMessage }
        fun errorType(errorType: ErrorType?) = apply { this.errorType = errorType }
        fun errorDetails(errorDetails: String?) = apply { this.errorDetails = errorDetails }
        fun errorCode(errorCode: Int?) = apply { this.errorCode = errorCode }
        fun vmcpErrorCode(vmcpErrorCode: String?) = apply { this.vmcpErrorCode = vmcpErrorCode }
        fun apiUrl(apiUrl: String?) = apply { this.apiUrl = apiUrl }
        fun build() = ApiFailureParams(this)
    }

    /**
     * Collects the error fields into a fresh map and adds it to the base map. With Kotlin's map
     * plus, a key here that also exists in the base map takes this map's value.
     */
    override fun getParams(): Map<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        params.putNonNull("error_message", errorMessage)
        // Sends the name string of errorType rather than the object, and a null errorType gives
        // null here.
        params.putNonNull("error_type", errorType?.name)
        params.putNonNull("error_details", errorDetails)
        params.putNonNull("error_code", errorCode)
        params.putNonNull("vmcp_error_code", vmcpErrorCode)
        params.putNonNull("api_url", apiUrl)
        return super.getParams() + params
    }
}
