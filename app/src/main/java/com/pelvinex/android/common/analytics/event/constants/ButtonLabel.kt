/*
 * Maps each control the app reports to the exact label text recorded for it, read through value.
 * Toggles get one constant per state, such as BIOMETRICS_ON and BIOMETRICS_OFF, so the caller
 * picks the entry from the toggle's new state instead of building the text. Labels are fixed
 * strings, and nothing here formats or translates them.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class ButtonLabel(val value: String) {
    ADD_CARD("Add Card"),
    ALLOW("Allow"),
    ALLOW_ATM_TRANSACTIONS("Allow ATM Transactions"),
    APP_INFO("Go to App info"),
    BACK("back"),
    CANCEL("Cancel"),
    CHANGE_EMAIL_CONFIRM("Change Email Confirmation"),
    CBP_POP_UP_CLOSE("Close"),
    CONTINUE("Continue"),
    COPY_ACCOUNT_NUMBER("Account Number Copy"),
    COPY_CARD_NUMBER("Card Number Copy"),
    COPY_ROUTING_NUMBER("Routing Number Copy"),
    DELETE_CARD("Delete Card"),
    DENY("Deny"),
    BIOMETRICS("Biometrics"),
    BIOMETRICS_ON("Biometrics : ON"),
    BIOMETRICS_OFF("Biometrics : OFF"),
    GET_CODE("Get Code"),
    /**
     * The apostrophe here is the typographic ’ and not the ASCII ', so a match against text typed
     * with ' fails.
     */
    GET_STARTED("Let’s get started"),
    I_AGREE("I Agree"),
    /**
     * This differs from I_AGREE only by the lowercase a in "agree". A comparison on value is case
     * sensitive, so the two stay distinct.
     */
    AGREE("I agree"),
    ISSUER_LOGO("Issuer Logo"),
    RESEND_CODE("Send another code"),
    SEND_NEW_CODE("Send New Code"),
    SAVE("Save"),
    SAVE_CARD_CHANGES("Save Changes"),
    SET_ALERT_NEW_CARD("Set Alert"),
    SUBMIT("Submit"),
    /**
     * Unlike the toggle entries, this value ends in a colon and a space, and that ending stays in
     * any text built from it.
     */
    SUSPEND_CARD("Suspend Card: "),
    SUSPEND_CARD_TOGGLE("Suspend Card Toggle"),
    SUSPEND_CARD_TOGGLE_ON("Suspend Card Toggle : ON"),
    SUSPEND_CARD_TOGGLE_OFF("Suspend Card Toggle : OFF"),
    SIGN_IN("Sign In"),
    START_NOW("Start now"),
    CHANGE_PASSWORD("Change Password"),
    RESET_PASSWORD("Reset Password"),
    CONFIRM("Confirm"),
    SET_UP_NOW("Set Up Now"),
    MAYBE_LATER("MAYBE LATER"),
    ACCEPT_AND_CONTINUE("Accept and Continue"),
    GOT_IT("GOT IT"),
    /**
     * This has the same words as GOT_IT but in title case, so the two remain separate values.
     */
    GOT_IT_ADD_CARD_SUCCESS("Got It"),
    DEFAULT_CARD("Default Card"),
    TOUCH_SENSOR("Touch Sensor"),
    TRY_AGAIN("Try Again"),
    UNDEFINED("Undefined"),
    LOAD_CHECKS("Load Checks"),
    ADD_MOBILE_NUMBER("Add Mobile Number"),
    DELETE_PROFILE("Delete Profile"),
    ADD_EMAIL("Add Email"),
    /**
     * This shares the text "Close" with CBP_POP_UP_CLOSE, so value alone cannot tell these two
     * apart. The same holds for YES and VTNS_DISCARD_EDIT_TRIP_CHANGES_YES, and for NO and its
     * discard counterpart.
     */
    CLOSE("Close"),
    REDEEM_YOUR_POINTS("Redeem Your Points"),
    MAKE_PAYMENT("Make Payment"),
    VTNS_GET_STARTED("Get Started"),
    VTNS_DELETE_TRIP("Delete Trip"),
    VTNS_SAVE_TRIP("Save Trip"),
    VTNS_DISCARD_EDIT_TRIP_CHANGES_YES("Yes"),
    VTNS_DISCARD_EDIT_TRIP_CHANGES_NO("No"),
    SET_UP("Set Up"),
    VERIFY("Verify"),
    ENROLL_BY_CODE("Enroll by Activation Code"),
    ENROLL_BY_CARD("Enroll by Card"),
    CONTACT_US("Contact Us"),
    PAY_IN_STORE("Pay In Store"),
    LOCATION_MATCH("Location Match"),
    QUICK_ACCESS("Quick Access"),
    ALERTS("Alerts"),
    DISCLOSURES("Disclosures"),
    UPDATE("Update"),
    UPDATE_THE_APP("Update The App"),
    /**
     * The whole setting sentence is the label, with the state after a colon. TAP_LOGO_ON differs
     * only in that last word.
     */
    TAP_LOGO_OFF("Tap the logo on the sign in screen to quickly view your card balances without entering username and password: OFF"),
    TAP_LOGO_ON("Tap the logo on the sign in screen to quickly view your card balances without entering username and password: ON"),
    CARD_BALANCE_TOGGLE_ON("Card balance Toggle: ON"),
    CARD_BALANCE_TOGGLE_OFF("Card balance Toggle: OFF"),
    ENABLE_PAY_IN_STORE_ON("Enable Pay In-Store in Quick access: ON"),
    ENABLE_PAY_IN_STORE_OFF("Enable Pay In-Store in Quick access: OFF"),
    USING_THE_APP("Using the App"),
    GO_TO_SETTINGS("Go to Settings"),
    GO_TO_CARDS("Go to Cards"),
    SOUNDS_TOGGLE_ON("Sounds Toggle : ON"),
    SOUNDS_TOGGLE_OFF("Sounds Toggle : OFF"),
    OK("OK"),
    LINK_CARD_TO_MOBILE("Link Card to Mobile"),
    LINK_PHONE_NUMBER("Linked phone number"),
    SELECT_CARD("Select Card"),
    DONE("Done"),
    CONTACTS("Contacts"),
    USE_PHONE_NUM("Use Phone Number"),
    USE_CARD_NUM("Use Card Number"),
    SEARCH_ANOTHER_NUM("Search another number"),
    ENTER_CARD_NUM("Enter their card number instead"),
    CONTACT("Contact"),
    STEPUP_NEEDED("Setup needed"),
    YES("Yes"),
    NO("No"),
    ADD_TO_GOOGLE_PAY("Add to Google Pay"),
    ADD_TO_SAMSUNG_PAY("Add to Samsung Pay")
}
