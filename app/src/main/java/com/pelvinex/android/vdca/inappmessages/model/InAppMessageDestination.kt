package com.pelvinex.android.vdca.inappmessages.model

/**
 * Enum that represents destinations to which an In App Message Card needs to be redirected.
 */
enum class InAppMessageDestination {

    /**
     * Quick Alerts destination
     */
    QUICK_ALERTS,

    /**
     * Card Controls destination
     */
    CARD_CONTROLS,

    /**
     * Pay In Store destination
     */
    SET_UP_PAY_IN_STORE,

    /**
     * Set up as default payment app destination
     */
    DEFAULT_PAYMENT_APP,

    /**
     * Card State Details page for Expired Cards
     */
    CARD_STATE_EXPIRED,

    /**
     * Card State Details page for Unverified Cards
     */
    CARD_STATE_UNVERIFIED
}
