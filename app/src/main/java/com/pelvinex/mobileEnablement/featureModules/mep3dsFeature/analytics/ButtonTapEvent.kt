/*
 * Builds the analytics payload for a button tap. It holds the event name, label and screen name,
 * an optional sub-screen name, and then the common fields from Base3dsEvent.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics

import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.EventConstants.KEY_EVENT
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.EventConstants.KEY_EVENT_LABEL
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.EventConstants.KEY_SCREEN_NAME
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.EventConstants.KEY_SUB_SCREEN_NAME

// Custom event that extends [Base3dsEvent].
// Used to track button taps.
internal class ButtonTapEvent(
    private val eventLabel: String,
    private val screenName: String,
    private val subScreenName: String? = null,
    correlationId: String,
    signInType: AnalyticsSignInType
) : Base3dsEvent(correlationId, signInType) {
    override val name: String
        get() = "button_tap"
    override val label: String
        get() = eventLabel
    override val action: String?
        get() = null
    override val category: String?
        get() = null

    override val parameters: Map<String, Any>
        get() {
            return buildMap {
                // A null, empty or whitespace-only sub-screen name is left out rather than sent
                // blank.
                if (!subScreenName.isNullOrBlank()) {
                    put(KEY_SUB_SCREEN_NAME, subScreenName)
                }
            }
        }

    /**
     * Entries from super.build() go in last, so on a shared key the common value overwrites the
     * event's own. With subScreenName null the map holds 8 entries, and with a non-blank value it
     * holds 9.
     */
    override fun build(): Map<String, Any> = buildMap {
        put(KEY_EVENT, name)
        put(KEY_EVENT_LABEL, label)
        put(KEY_SCREEN_NAME, screenName)
        putAll(parameters)
        putAll(super.build())
    }
}
