/*
 * Builds the parameter map for a deep-link analytics event, adding the link URL and its status to
 * the shared fields from EventParams.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.utils.putNonNull

/**
 * Null screen and flow go to the base, so no screen_name is set and no flow is derived from a
 * screen.
 */
class DeepLinkParams private constructor(val builder: Builder): EventParams(null, null) {
    private var url: String? = null
    private var deepLinkStatus: String? = null

    init {
        url =  builder.url
        deepLinkStatus =  builder.deepLinkStatus
    }

    override fun getParams() : Map<String, Any> {
        val params: MutableMap<String, Any>  = mutableMapOf()
        params.putNonNull("deeplink_url", url)
        params.putNonNull("deeplink_status", deepLinkStatus)

        return super.getParams() + params
    }

    data class Builder(
        var deepLinkStatus: String? = null,
        var url: String? = null
    ) {
        fun deeplinkURL(deeplinkURL: String?) = apply { this.url = deeplinkURL }
        fun deeplinkStatus(deeplinkStatus: String?) = apply { this.deepLinkStatus = deeplinkStatus }

        fun build() = DeepLinkParams(this)
    }

}
