/*
 * Builds the analytics payload for a modal load. It holds the event name modal_load, the label and
 * the screen name, followed by the common fields from Base3dsEvent.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics

import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.EventConstants.KEY_EVENT
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.EventConstants.KEY_EVENT_LABEL
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.EventConstants.KEY_SCREEN_NAME

// Custom event that extends [Base3dsEvent].
// Used to track load events of modals.
internal class ModalLoadEvent(
    private val eventLabel: String,
    private val screenName: String,
    correlationId: String,
    signInType: AnalyticsSignInType
) : Base3dsEvent(correlationId, signInType) {
    override val name: String
        get() = "modal_load"
    override val label: String
        get() = eventLabel
    override val action: String?
        get() = null
    override val category: String?
        get() = null

    override val parameters: Map<String, Any>
        get() {
            // This event has no extra parameters, so the payload holds nothing beyond the event,
            // label and screen name entries.
            return buildMap {}
        }

    /**
     * super.build() is merged last, so common values win on any shared key. Because the keys in
     * EventConstants are distinct, the result holds 8 entries.
     */
    override fun build(): Map<String, Any> = buildMap {
        put(KEY_EVENT, name)
        put(KEY_EVENT_LABEL, label)
        put(KEY_SCREEN_NAME, screenName)
        putAll(parameters)
        putAll(super.build())
    }
}
