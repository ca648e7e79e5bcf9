/*
 * Names the user flows that analytics events are grouped under, with each constant holding its
 * display text in value. The companion lookup finds a screen's flow by comparing the ScreenName's
 * value with every FlowName value, ignoring case. A screen therefore belongs to a flow only when
 * the two texts match exactly apart from letter case; anything else falls back to UNDEFINED.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class FlowName(val value: String) {
    UPDATE("Update"),
    ENROLLMENT("Enrollment"),
    USER_LOGIN("User Login"),
    STEP_UP("Step Up"),
    FORGOT_PASSWORD("Forgot Password"),
    MANAGE_CARD("Manage Card"),
    DEBIT_ACCOUNTS("Debit Accounts"),
    HOME_PAGE("Home Page"),
    USER_PROFILE_SETTINGS("Profile Settings"),
    MANAGE_USER_PROFILE("Manage User Profile"),
    MANAGE_MOBILE_NUMBER("Manage Mobile Number"),
    MANAGE_EMAIL_ADDRESS("Manage Email"),
    MANAGE_ALERTS("Manage Alerts"),
    QUICK_ALERTS("Quick Alerts"),
    MANUAL_PAYMENTS("Manual Payments"),
    CHANGE_PASSWORD("Change Password"),
    SETTINGS("Settings"),
    FORGOT_USERNAME("Forgot Username"),
    APP_LAUNCH("App Launch"),
    PREPAID_CARDS_CONTACT_INFO("Prepaid Cards Contact Info"),
    LOCATOR("Locator"),
    QUICK_ACCESS("Quick Access"),
    REMOTE_DEPOSIT_CAPTURE("Remote Deposit Capture"),
    SET_UP_PAY_IN_STORE("Set Up Pay In-Store"),
    PAY_IN_STORE("Pay In Store"),
    /**
     * This carries the same text as MANUAL_PAYMENTS. The lookup returns the first match in
     * declaration order, so a screen valued "Manual Payments" always resolves to MANUAL_PAYMENTS
     * and never to this constant.
     */
    PAY_IN_STORE_MANUAL_PAYMENTS("Manual Payments"),
    PAY_IN_STOTE_QUICK_PAYMENT("Quick Payments"),
    ADD_CARD("Add Card"),
    MONEY_MOVEMENT("Money Movement"),
    /**
     * "Card Controls" and CARD_CONTROL's "Card Control" are separate texts. The lookup does no
     * trimming or partial matching, so each one matches only its own constant.
     */
    TRANSACTION_CONTROL("Card Controls"),
    CARD_CONTROL("Card Control"),
    TRANSACTION("Transaction"),
    SIGN_IN("Sign In"),
    CARDS("Cards"),
    CARD_NUMBER("Card Number"),
    CARDLESS_ATM("Cardless ATM"),
    CARDLESS_ATM_CODE_EXISTS_ALREADY("Manual - Already Code Exists Cardless ATM"),
    CARDLESS_ATM_CODE_GET_CODE("Manual - Get Code Cardless ATM"),
    CARDLESS_ATM_CODE_QUICK_ACCESS("Quick Access Cardless ATM"),
    ADD_FUND("Add Fund"),
    ONE_TIME_TRANSFER("One Time Transfer"),
    LOAD_CHECKS("Load Checks"),
    VCO("Visa Checkout"),
    HELP("Help"),
    REWARDS("Rewards"),
    CARD_PAYMENT("Card Payment"),
    APP_UPDATE("App Update"),
    VTNS("Travel Notices"),
    CVV2("CVV2"),
    ONE_TIME_PASSCODE_AUTHORIZATION("One Time Passcode Authorization"),
    HAMBURGER("Hamburger"),
    TRANSFER_FUNDS("Transfer Funds"),
    TERMS_AND_CONDITIONS("Terms and Privacy"),
    DIRECT_DEPOSIT_INFORMATION("Direct Deposit Information"),
    RECEIVE_MONEY_SETUP("Receive Money Setup"),
    SCAN_TO_PAY("P2M Scan to Pay"),
    P2P_SEND_MONEY("P2P Send Money"),
    GOOGLE_PAY_PUSH_PROVISIONING("Google Pay Push Provisioning"),
    SAMSUNG_PAY_PUSH_PROVISIONING("Samsung Pay Push Provisioning"),
    /**
     * This is the fallback result of getFlowNameForScreenName. A screen whose value is "Undefined"
     * also lands here, through a normal match.
     */
    UNDEFINED("Undefined"),
    LINK_CARD("Link Card"),
    NOTIFICATIONS("Notifications"),
    PAYMENTS("Payments"),
    REPLENISH("Replenish"),
    DMS_ENROLL("DMS Enroll"),
    DMS_LOGIN("DMS Login");

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose value equals
         * screenName.value ignoring case. Each call builds a fresh values() array and walks it
         * linearly; if nothing matches, the result is UNDEFINED and never null.
         */
        fun getFlowNameForScreenName(screenName: ScreenName): FlowName {
            FlowName.values().forEach {
                // The true argument makes the comparison case-insensitive, so "home page" matches
                // HOME_PAGE's "Home Page". A value with an extra space would not match.
                if (it.value.equals(screenName.value, true)) {
                    return it
                }
            }
            return UNDEFINED
        }
    }
}
