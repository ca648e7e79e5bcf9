/*
 * Builds the parameter map for an install-referrer analytics event. Builder collects the screen,
 * the flow, an event label and five referrer and campaign strings. The constructor sends the
 * screen and flow to EventParams, puts the event label in the inherited eventLabel and copies the
 * five strings into private fields. getParams() then lays those strings over the base map under
 * fixed snake_case keys.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class ReferrerInstallParams private constructor(builder: Builder) :
        EventParams(builder.screenName, builder.flowName) {

    init {
        // This class adds no "event_label" key itself, so whether the label appears in getParams()
        // rests on EventParams.
        eventLabel = builder.eventLabel
    }

    /**
     * The builder is not kept as a property here, so each value is fixed when build() runs and
     * later builder changes are not seen.
     */
    private var referrerAppInstall: String? = builder.referrerAppInstall
    private var campaignSource: String? = builder.campaignSource
    private var campaignContent: String? = builder.campaignContent
    private var campaignMedium: String? = builder.campaignMedium
    private var campaignCampaign: String? = builder.campaignCampaign

    /**
     * Rebuilt on every read. The five referrer and campaign values are added on top of
     * super.getParams(), and on a shared key Map plus keeps the value from this map.
     */
    override fun getParams(): Map<String, Any> =
        super.getParams() + mutableMapOf<String, Any>().also {
            it.putNonNull("referrer_app_install", referrerAppInstall)
            it.putNonNull("campaign_source", campaignSource)
            it.putNonNull("campaign_content", campaignContent)
            it.putNonNull("campaign_medium", campaignMedium)
            it.putNonNull("campaign_campaign", campaignCampaign)
        }

    data class Builder(
            var screenName: ScreenName? = null,
            var flowName: FlowName? = null,
            var eventLabel: EventLabel? = null,
            var referrerAppInstall: String? = null,
            var campaignSource: String? = null,
            var campaignContent: String? = null,
            var campaignMedium: String? = null,
            var campaignCampaign: String? = null
    ) {
        fun screenName(value: ScreenName?) = apply { this.screenName = value }
        fun flowName(value: FlowName?) = apply { this.flowName = value }
        fun eventLabel(value: EventLabel?) = apply { this.eventLabel = value }
        /**
         * These five setters take a non-null String, unlike the nullable setters above; to clear a
         * value, set the public var property, e.g. builder.campaignSource = null.
         */
        fun referrerAppInstall(value: String) = apply { this.referrerAppInstall = value }
        fun campaignSource(value: String) = apply { this.campaignSource = value }
        fun campaignContent(value: String) = apply { this.campaignContent = value }
        fun campaignMedium(value: String) = apply { this.campaignMedium = value }
        fun campaignCampaign(value: String) = apply { this.campaignCampaign = value }
        fun build() = ReferrerInstallParams(this)
    }
}
