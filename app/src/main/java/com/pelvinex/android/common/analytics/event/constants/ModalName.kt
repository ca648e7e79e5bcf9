/*
 * Holds the display strings used as analytics labels for modals, prompts and some locator
 * interactions; each constant's value, not its name, is the text that gets reported. Several
 * values differ from their constant names (DELETE_CARD_MODAL reports "Delete Card" while
 * DELETE_CARD_PROMPT reports "Delete Card Modal"), so search by value when tracing a reported
 * label back to code.
 */
package com.pelvinex.android.common.analytics.event.constants

/**
 * CHANGE_EMAIL_ADDRESS, DELETE_PROFILE, CONFIRM_IDENTITY, MOBILE_NUMBER_TC, DEFAULT_PAYMENT_APP
 * and MAP_FILTERS carry the same text here as in ScreenName, so a label alone does not tell which
 * enum produced it.
 */
enum class ModalName(val value: String){
    USER_LOGOUT_PROMPT("User Logout Prompt"),
    ADD_FUNDS_SUCCESS("Add Funds Success"),
    ADD_NUMBER_PROMPT("Add Mobile Number Confirmation"),
    DELETE_NUMBER_PROMPT("Delete Mobile Number Confirmation"),
    ADD_EMAIL_PROMPT("Add Email Confirmation"),
    APP_SWITCH_PROMPT("App Switch Confirmation Prompt"),
    /**
     * The value ends with a space, as does CHANGE_EMAIL_PROMPT's, so any exact string comparison
     * or filter on these labels must include that trailing space.
     */
    PRIMARY_CHANGE_EMAIL_PROMPT("Change Primary Email Confirmation "),
    CARDLESS_EXPIRED_CODE_MODAL("Cardless ATM Code Expired"),
    CBP_ALWAYS_ON_POPUP("Always ON Reminder"),
    CHANGE_EMAIL_PROMPT("Change Email Confirmation "),
    CHANGE_EMAIL_ADDRESS("Change Email Address"),
    CONFIRM_EMAIL("Confirm Email"),
    DELETE_EMAIL_PROMPT("Delete Email Confirmation"),
    DELETE_PROFILE_PROMPT("Delete Profile Confirmation"),
    DELETE_PROFILE("Delete Profile"),
    DELETE_CARD_MODAL("Delete Card"),
    DELETE_CARD_PROMPT("Delete Card Modal"),
    SUSPEND_CARD_WARNING("Suspend Card Modal"),
    PERMISSION_CHECKER("Permission Checker"),
    SET_CONTACT_INFO_FOR_PREPAID_PROMPT("Set Contact Info For Prepaid Prompt"),

    EDIT_EMAIL_MENU("Edit EMail Menu"),
    EDIT_NUMBER_MENU("Edit Mobile Number Menu"),

    //Locator
    LOCATOR_TYPES_UPDATED("Location Types Updated"),
    LOCATOR_ADDRESS_SEARCH("Locator Address Searched"),
    LOCATOR_ACTION_BUTTON_CLICK("Current Location Action Button Clicked"),

    /**
     * The value contains a %s placeholder, so it must pass through a formatter before use;
     * String.format(value, "Debit") yields "Accounts linked to Debit". LINKED_ACCOUNTS_MODAL_LABEL
     * below is fixed text with no placeholder.
     */
    LINKED_ACCOUNTS_MODAL("Accounts linked to %s"),
    LINKED_ACCOUNTS_MODAL_LABEL("Accounts linked to card type"),

    MATCHED_LOCATION_SELECTED("Matched Location Clicked"),
    CURRENT_LOCATION_SUGGESTION_CLICKED("Current Location Suggestion Clicked"),
    DIRECTIONS_CLICKED_IN_LIST_VIEW("Directions Clicked In Locator List View"),
    DIRECTIONS_CLICKED_IN_DETAIL_VIEW("Directions Clicked In Locator Detail View"),
    MAP_MULTI_PIN_SELECTED("Multi Pin Selected"),
    MAP_PIN_SELECTED("Single Pin Selected"),
    MAP_FILTERS("Map Filters"),

    //CBP
    CBP_PROVISION_CARD_PROMPT("Add Card - Provision Request Prompt"),
    CBP_MAKE_APP_DEFAULT_PROMPT("Make App Default for Payment"),
    CBP_ALWAYS_ON_TURN_OFF_PROMPT("Prompt to confirm turning off Always ON setting"),
    CHOOSE_CONTACT_CBP("Choose Identity Code Contact for CBP"),

    LOCATOR_MAP_FILTER_SELECTED("Locator Map Filter Selected"),
    CHOOSE_FUNDING_CARD("Choose Funding Card for Prepaid"),
    TRANSFER_FUND_FROM_ACCOUNT_MODAL("Transfer Fund From Account Modal"),

    TRANSFER_FUNDS_SUCCESS("Transfer Funds Success"),
    RATE_THIS_APP("Rate This App"),
    SELECT_CONTACT_MODE_MODAL("Select Contact Mode Modal"),
    TRANSFER_FUND_TO_ACCOUNT_MODAL("Transfer Fund To Account Modal"),
    NON_PREPAID_ALERT_TNC("Non Prepaid Alerts Terms Modal"),
    CARD_CONTROL_CONFIRMATION("Card Control Confirmation"),
    MOBILE_NUMBER_TC("Mobile number TC"),
    PAY_IN_STORE("Set Up Pay In-Store"),
    DEFAULT_PAYMENT_APP("Set default Payment App"),

    CONFIRM_IDENTITY("Confirm Identity"),
    BIOMETRICS("Biometrics"),
    SIGN_IN_BIOMETRICS_CONFIRM("Sign In Biometrics Confirm"),
    SIGN_IN_BIOMETRICS_NOT_ENABLED("Sign In Biometrics Not-Enabled"),
    /**
     * The value is lower-case "back Button", in line with the lower-case "back" of MenuLabel.BACK
     * rather than the title case used by most entries here.
     */
    BACK_BUTTON("back Button"),
    DELETE_PASSCODE("Delete Passcode"),
    VTNS_DELETE_TRIP("Delete Trip"),
    VTNS_DISCARD_EDIT_TRIP_CHANGES("Discard Edit Trip Changes"),
    QUICK_ALERTS_IN_APP("Quick Alerts Set Up In-App"),
    CARD_CONTROLS_IN_APP("Set Card Controls In-App"),
    PAY_IN_STORE_SETUP_IN_APP("Pay In-Store Set Up In-App"),
    PAY_IN_STORE_DEFAULT_APP_IN_APP("Pay In-Store Default Payment In-App"),
    UNVERIFIED_CARD_IN_APP("Unverified Card In-App"),
    CARD_EXPIRED_NON_SIM_IN_APP("Card Expired Non SIM In-App"),
    APP_UPDATE("Get New App Update"),
    SECURE_DEVICE_WITH_SCREEN_LOCK("Secure your device with screen lock"),

    LINKED_PHONE_NUMBER("Linked phone number"),
    ALLOW_APP_TO_ACCESS_CONTACTS("Allow App to access your contacts"),

    /**
     * The two consent entries use the dialog's full sentence as their value rather than a short
     * title.
     */
    SAMSUNG_PAY_CONSENT_MODAL("Your info will be shared with Samsung Pay"),
    /**
     * The semicolon closes the entry list; a new constant goes before it, and the entry ahead of
     * it then needs a comma.
     */
    GOOGLE_PAY_SETUP_CONSENT("Your info will be shared with Google Pay");
}
