/*
 * Holds the label texts that go with analytics events, and each constant's value is the exact
 * string that is sent. Some texts contain format specifiers such as %s or %1$s. These are filled
 * in by formatString, which passes the stored text to String.format along with the caller's
 * values. Constants without specifiers are used as they are, through value.
 */
package com.pelvinex.android.common.analytics.event.constants

/**
 * Code reads the label from value or formatString, not from the constant name, and the two often
 * differ. For example, ADD_NUMBER_PROMPT carries "Add Mobile Number Confirmation".
 */
enum class EventLabel(val value: String) {
    USER_LOGOUT_PROMPT("User Logout Prompt"),
    ADD_FUNDS_SUCCESS("Add Funds Success"),
    ADD_NUMBER_PROMPT("Add Mobile Number Confirmation"),
    DELETE_NUMBER_PROMPT("Delete Mobile Number Confirmation"),
    ADD_EMAIL_PROMPT("Add Email Confirmation"),
    APP_SWITCH_PROMPT("App Switch Confirmation Prompt"),
    /**
     * This value ends with a space, and so does CHANGE_EMAIL_PROMPT's. The space is part of the
     * recorded label and of any comparison made against it.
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
    LOCATOR_TYPES_UPDATED("Location Types Updated"),
    LOCATOR_ADDRESS_SEARCH("Locator Address Searched"),
    LOCATOR_ACTION_BUTTON_CLICK("Current Location Action Button Clicked"),
    /**
     * This template has one %s slot, so formatString("Checking") yields "Accounts linked to
     * Checking". The next constant holds the same wording with a fixed phrase in place of the
     * slot.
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
    NO_BIOMETRICS_ENABLED("No Biometrics enabled"),
    USE_BIOMETRICS("Use Biometrics"),
    SIGN_IN_BIOMETRICS_CONFIRM("Sign In Biometrics Confirm"),
    SIGN_IN_BIOMETRICS_NOT_ENABLED("Sign In Biometrics Not-Enabled"),
    MOBILE_NUMBER_TC("Mobile number TC"),
    PAY_IN_STORE("Set Up Pay In-Store"),
    DEFAULT_PAYMENT_APP("Set default Payment App"),
    BACK_BUTTON("back Button"),
    DELETE_PASSCODE("Delete Passcode"),
    VTNS_DELETE_TRIP("Delete Trip"),
    VTNS_DISCARD_EDIT_TRIP_CHANGES("Discard Edit Trip Changes"),
    QUICK_ALERTS_IN_APP("Quick Alerts Set Up In-App"),
    CARD_CONTROLS_IN_APP("Set Card Controls In-App"),
    PAY_IN_STORE_SETUP_IN_APP("Pay In-Store Set Up In-App"),
    PAY_IN_STORE_DEFAULT_APP_IN_APP("Pay In-Store Default Payment In-App"),
    UNVERIFIED_CARD_IN_APP("Unverified Card In-App"),
    FDIC_FROZEN_CARD_IN_APP("FDIC Frozen Card In-App"),
    UNAVAILABLE_CARD_IN_APP("Unavailable Card In-App"),
    ISSUED_STATUS_CARD_IN_APP("Issued Status Card In-App"),
    CARD_EXPIRED_SIM_IN_APP("Card Expired SIM In-App"),
    CARD_EXPIRED_NON_SIM_IN_APP("Card Expired Non SIM In-App"),
    VERIFY_CARD("Verify Card"),
    TEXT_MESSAGE_CONFIRMATION("Text Message Confirmation"),
    ALLOW_ATM_TRANSACTIONS("Allow ATM Transactions"),
    HAMBURGER("Hamburger"),
    VERIFIED("Verified"),
    UNVERIFIED("Unverified"),
    SUCCESSFUL("Successful"),
    PAY_IN_STORE_CONFIRMATION("You're ready to Pay In-Store"),
    CARD("Card"),
    ACCOUNTS("Accounts"),
    /**
     * The %s sits in the middle of the sentence, so formatString("25") gives "Successfully 25
     * transferred amount".
     */
    TRANSFER_FUNDS_SUCCESS_MSG("Successfully %s transferred amount"),
    /**
     * TAP_LOGO_OFF and TAP_LOGO_ON hold full sentences that differ only in the final OFF or ON and
     * have no placeholder. The setting is chosen by picking the constant, not by formatting.
     */
    TAP_LOGO_OFF("Tap the logo on the sign in screen to quickly view your card balances without entering username and password: OFF"),
    TAP_LOGO_ON("Tap the logo on the sign in screen to quickly view your card balances without entering username and password: ON"),
    SOUND("Sounds: %s"),
    /**
     * The \$ escape makes the stored text "Allow %1$s to %2$s". The positional indexes fix the
     * argument order, so formatString("App", "use location") gives "Allow App to use location".
     */
    ALLOW_PERMISSION_ISSUER("Allow %1\$s to %2\$s"),
    ENROLL_BY_CARD("Enroll by Card"),
    FINGERPRINT("Finger print : %s"),
    ENROLL_SUCCESS("Your account has been created"),
    /**
     * This is a pure pass-through template: formatString(x) returns x unchanged, so any
     * caller-supplied text can be sent as the label.
     */
    CUSTOM_FEATURE("%s"),
    CARD_CONFIRMATION_SCREEN_LOAD("Your card is now ready to use in the %1\$s app"),
    APP_UPDATE("Get New App Update"),
    LINKED_PHONE_NUMBER("Linked phone number"),
    CONTINUE_BUTTON_TAP("Continue Button Tap"),
    SUBMIT_BUTTON_TAP("Submit Button Tap"),
    SIGN_IN_BUTTON_TAP("SignIn Button Tap"),
    SET_ALERT_NEW_CARD_BUTTON_TAP("Set Alert Button Tap"),
    OK_BUTTON_TAP("Ok Button Tap"),
    SAVE_BUTTON_TAP("Save Button Tap"),
    CHANGE_PASSWORD_BUTTON_TAP("Change Password Button Tap"),
    SAMSUNG_PAY_CONSENT_MODAL_LABEL("Your info will be shared with Samsung Pay"),
    GOOGLE_PAY("Google Pay"),
    GOOGLE_PAY_INITIATE_PROVISIONING("Google Pay Initiate Provisioning"),
    GOOGLE_PAY_API_CLIENT("Google Pay API Client"),
    GOOGLE_PAY_INFO_SHARED("Your info will be shared with Google Pay"),
    LINK_CARD("Link Card"),
    ENC_DEVICE_PERSO_DEVICE_EXISTS("Enc Device Perso - Device ID Already Exist"),
    ENC_DEVICE_PERSO_DEVICE_DOES_NOT_EXISTS("Enc Device Perso - Device ID Doesn't Exist"),
    ENC_DEVICE_PERSO_STORE_DEVICE_CERTS("Enc Device Perso - onBoardDevicePerso"),
    ENC_DEVICE_PERSO_CERTIFICATE_OBSOLETE("Certificate Obsolete returned"),
    PROVISION_STORE_PROVISION_RESPONSE("Provision - Store Provision Response"),
    /**
     * This takes two positional arguments. formatString("K1", "ACTIVE") gives "Provision - Get
     * Token Key for : K1 is : ACTIVE ", trailing space included.
     */
    PROVISION_GET_TOKEN_KEY("Provision - Get Token Key for : %1\$s is : %2\$s "),
    PROVISION_REQUEST("Provision - Request"),
    PROVISION_ACK_REQUEST("Provision - Construct Provision ACK Request for Token Key : %s"),
    REPERSO_ACK_REQUEST("Provision - Construct Re Perso ACK Request"),
    PROVISION_GET_TOKEN_STATUS("Provision - Get Token Status : for %1\$s is %2\$s "),
    PROVISION_SELECTED_TOKEN_STATUS("Provision - Selected Token Status : %s "),
    PROVISION_UPDATE_TOKEN_STATUS("Provision - Update Token Status for : %1\$s to %2\$s"),
    PROVISION_ACTIVATE_TOKEN_STATUS("Provision - Activate Token : %s"),
    PROVISION_SELECT_CARD("Provision - Select Card : %s"),
    PROVISION_GET_TOKEN_DATA("Provision - Get Token Data"),
    REPLENISH_STORE_ODA_RESPONSE("Replenish - Store Replenish ODA Response"),
    REPLENISH_STORE_RESPONSE("Replenish - Store Replenish Response for Token Key : %s"),
    REPERSO_STORE_RESPONSE("RePerso - Store Resperso Response"),
    REPLENISH_CONSTRUCT_ACK_REQUEST("Replenish - Construct Replenish ACK Request for Token Key: %s"),
    REPLENISH_CONSTRUCT_REQUEST("Replenish - Construct Replenish Request for Token Key: %s"),
    REPLENISH_GET_ALL_REPLENISH_TOKENS("Replenish - Get All Tokens Due For Replenish "),
    REPLENISH_GET_ALL_REPLENISH_ODA_TOKENS("Replenish - Get All Tokens Due For ODA Replenish "),
    REPLENISH_SCHEDULER_REQUEST("Replenish - Scheduled Request"),
    REPLENISH_SCHEDULED("Replenish - Scheduled"),
    GET_NOTIFICATION_SCHEDULER_REQUEST("Get Notification - Scheduled Request"),
    GET_NOTIFICATION_SCHEDULED("Get Notification - Scheduled");

    /**
     * Uses value as the format pattern for String.format and spreads the given strings as its
     * arguments. If fewer values are supplied than the pattern has specifiers, String.format
     * throws MissingFormatArgumentException; extra values are ignored. Constants without
     * specifiers come back unchanged, so HAMBURGER.formatString("x") returns "Hamburger".
     */
    fun formatString(vararg values: String): String {
        // The spread operator * is needed so that each element becomes its own format argument
        // instead of the whole array being passed as one.
        return String.format(value, *values)
    }
}
