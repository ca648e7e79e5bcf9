/*
 * Lists the texts recorded as the label of a tapped link or button, with each constant's value
 * being the exact string that is sent. Several constants share a text under different names; LEGAL
 * and TERMS_AND_PRIVACY, for example, both carry "Terms and Privacy", so the recorded text alone
 * does not tell them apart. Templates such as ADD_FUNDS_ACCOUNT and CUSTOM_FEATURE keep their %s
 * in value, because this enum defines no formatting method. The companion function converts HTML
 * anchor names into labels.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class LinkLabel(val value: String) {
    ABOUT_US("About Us"),
    ACCOUNTS("Accounts"),
    ADD_FUNDS("Add Funds"),
    /**
     * The %s is left in value. ADD_FUNDS_ACCOUNT_LABEL holds the same phrasing with a fixed
     * description in place of the slot.
     */
    ADD_FUNDS_ACCOUNT("%s ending in"),
    ADD_FUNDS_ACCOUNT_LABEL("card brand type ending in"),
    ALLOW("ALLOW"),
    /**
     * This text uses the typographic apostrophe ’, unlike the ASCII ' in DONOT_ASK_AGAIN, so an
     * exact text match must use the same character.
     */
    ALREADY_ENROLLED("I’ve already enrolled for this app"),
    CANCEL("Cancel"),
    CANCEL_CODE("Cancel Code"),
    CARD_NUMBER("Card Number"),
    CARDS("Cards"),
    CHANGE_PASSWORD("Change Password"),
    CHANGE_PASSCODE("Change Passcode"),
    CARD_CONTROLS("Card Controls"),
    CARDLESS_ATM("Cardless ATM"),
    CHANGE("change"),
    CHANGE_WITH_CAP_C("Change"),
    CONTACT_US("Contact Us"),
    DENY("DENY"),
    DIRECT_DEPOSIT_INFORMATION("Direct Deposit Information"),
    DISCLOSURES("Disclosures"),
    MANAGE_CARD("Manage Card"),
    FILTER("FILTER"),
    FIND_NEARBY_ATM("Find Nearby ATM"),
    FORGOT_PASSWORD("Forgot Password"),
    FORGOT_USERNAME("Forgot Username"),
    GET_DIRECTIONS("Get Directions"),
    GET_NEW_CODE("Get New Code"),
    GO_BACK("Go Back"),
    GO_TO_SETTINGS("Go to settings"),
    HELP("Help"),
    LEARN_MORE("Learn More"),
    LEGAL("Terms and Privacy"),
    LIST("List"),
    LOCATOR("Locator"),
    MAP("MAP"),
    NEW_TO_THIS_APP("New to this app"),
    NEXT_TIME("Next time"),
    NO("No"),
    OK("OK"),
    ONE_TIME_TRANSFER("One Time Transfer"),
    PRIVACY("Privacy"),
    REMOVE_CARD("Remove Card"),
    SET_ALERT_LATER("Maybe later"),
    SETTINGS("Settings"),
    SIGN_OUT("Sign Out"),
    TERMS_PRIVACY("Terms & Privacy"),
    TERMS_AND_PRIVACY("Terms and Privacy"),
    TRANSACTION_HISTORY("Transaction History"),
    TRY_AGAIN("Try Again"),
    UNDEFINED("Undefined"),
    QUICK_ACCESS("Quick access"),
    USER_PROFILE("User Profile"),
    VISA_CHECKOUT("Visa Checkout"),
    GOOGLE_PAY("Google Pay"),
    MANAGE_EMAIL("Manage Email"),
    MANAGE_MOBILE("Manage Mobile"),
    MANAGE_PIN("Manage PIN"),
    I_AGREE("I AGREE"),
    SELECT_EMAIL("Select Email"),
    SELECT_TEXT_MESSAGE("Select Text Message"),
    CARD_VERIFIED("Card Verified"),
    VERIFY_YOUR_CARD("Verify Your Card"),
    SECURE_YOUR_DEVICE("Secure Your Device"),
    DEFAULT_PAYMENT_APP("Set Default Payment App"),
    ACTIVATE_DEVICE_ADMIN("Activate device administrator"),
    PAY_IN_STORE("Pay In-Store"),
    PAY_IN_STORE_MAIN_MENU("Pay In-Store"),
    SET_UP_PAY_IN_STORE_MAIN_MENU("Set Up Pay In-Store"),
    MANAGE_ALERTS("Manage Alerts"),
    LOAD_CHECKS("Load Checks"),
    TRANSACTIONS("Transactions"),
    TRANSFER_FUNDS("Transfer Funds"),
    ADD_CARD("Add Card"),
    REACTIVATE_LINK("Reactivate"),
    /**
     * Yes and YES differ only in the case of their text ("Yes" vs "YES"). VTNS_DELETE_TRIP_YES
     * repeats "Yes" under another name.
     */
    Yes("Yes"),
    YES("YES"),
    MAKE_THIS_PRIMARY("Make this primary"),
    VERIFY("Verify"),
    DELETE("Delete"),
    AGREE("I agree"),
    VIEW_SUPPORTED_CARRIERS("View Supported Carriers"),
    MAYBE_LATER("Maybe later"),
    SET_MESSAGE_LANGUAGE("Set Message Language"),
    DELETE_PROFILE("Delete Profile"),
    DONOT_ASK_AGAIN("Don't Ask Again"),
    REWARDS("Rewards"),
    CARD_PAYMENT("Card Payment"),
    TRAVEL_NOTICES("Travel Notices"),
    VTNS_ADD_NEW_TRIP("Add New Trip"),
    VTNS_DELETE_TRIP_YES("Yes"),
    VTNS_DELETE_TRIP_NO("No"),
    VTNS_TRIP_DETAILS("Trip Details"),
    VTNS_EDIT_TRIP("Edit Trip"),
    RATE_NOW("Rate The App Now"),
    NO_THANKS("No Thanks"),
    CUSTOM_FEATURE("%s"),
    SETUP_NOW("Set Up Now"),
    TELL_ME_MORE("Tell Me More"),
    SET_CONTROL("Set Controls"),
    SET_BASIC_ALERTS("Set Basic Alerts"),
    TERMS_AND_CONDITIONS("Terms and Conditions"),
    PRIVACY_POLICY("Privacy Policy"),
    CONFIRM("Confirm"),
    UPDATE("Update"),
    LATER("Later"),
    SCAN_TO_PAY("P2M Scan to Pay"),
    SEND_MONEY("Send Money"),
    SET_CARD("Set Card for Receiving Money"),
    LOCK("Lock"),
    ACTIVATE("Activate"),
    SAMSUNG_PAY("Samsung Pay"),
    THREEDS("3DS"),
    VERIFY_CARD("Verify Card"),
    UPDATE_CARD("Update Card");

    companion object {
        @JvmStatic fun fromHtmlAnchor(htmlAnchor: String?): LinkLabel {
            if (htmlAnchor == null) {
                return UNDEFINED
            }

            // The when compares with case-sensitive equality. "terms" yields LEGAL, whose value is
            // "Terms and Privacy", while "Terms" or " terms" falls through to UNDEFINED.
            return when (htmlAnchor) {
                "terms" -> LEGAL
                "privacy" -> PRIVACY
                "license" -> DISCLOSURES
                else -> UNDEFINED
            }
        }
    }
}
