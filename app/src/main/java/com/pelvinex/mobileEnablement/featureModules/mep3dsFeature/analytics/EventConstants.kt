/*
 * Map keys for 3DS analytics payloads. Base3dsEvent fills the common keys, and each event subclass
 * fills the event keys.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics

/**
 * Collection of constants to be used for analytics implementation
 */
internal object EventConstants {
    // Common
    const val KEY_CORRELATION_ID = "correlation_id"
    const val KEY_USER_FLOW = "user_flow"
    const val KEY_TIMESTAMP = "utc_timestamp"
    const val KEY_FLOW_NAME = "flow_name"
    const val KEY_SIGN_IN_TYPE = "sign_in_type"

    // Event
    const val KEY_EVENT = "event"
    const val KEY_EVENT_LABEL = "event_label"
    const val KEY_SCREEN_NAME = "screen_name"
    /**
     * Only ButtonTapEvent adds this key, and only when the sub-screen name is not blank.
     */
    const val KEY_SUB_SCREEN_NAME = "sub_screen_name"
}
