/*
 * Each constant maps a tracked event type to the lowercase, underscore-separated string in value,
 * and that string is the identifier actually recorded.
 */
package com.pelvinex.android.common.analytics.event.constants

/**
 *
 * class for holding the event names used for tracking
 *
 */
enum class EventName(val value: String) {
    SCREEN_LOAD("screen_load"),
    MODAL_LOAD("modal_load"),
    MENU_LOAD("menu_load"),
    BUTTON_TOGGLE("button_toggle"),
    BUTTON_TAP("button_tap"),
    LINK_TAP("link_tap"),

    MENU_TAP("menu_tap"),
    USER_EVENTS("user_events"),
    USER_DETAILS("user_details"),
    REFERRER_INSTALL("referrer_install"),
    ABANDONMENT("abandonment"),
    UX_ERROR("ux_error"),

    API_FAILURE("api_failure"),
    API_SUCCESS("api_success"),
    /**
     * The recorded name is deeplink_navigation, not deeplink_success, so anything matching on the
     * string must use that text.
     */
    DEEPLINK_SUCCESS("deeplink_navigation"),
    GSM_SUCCESS("gsm_success"),
    GSM_FAILURE("gsm_failure"),

    PROVISION("provision"),
    RE_PERSO("re_perso"),
    REPLENISH("replenish"),
    PAYMENT("payment"),
    PAYMENT_SUCCESS("payment_success"),
    PAYMENT_FAILED("payment_failed"),
    DEVICE_PERSO("device_perso"),

    EXCEPTION("exception"),

    DEBUG("debug"),

    NOTIFICATION("notification");
}
