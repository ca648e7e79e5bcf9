/*
 * Lists the screen names used in analytics and offers two lookups in its companion: getScreenName
 * hands back a given constant, and getAlertsScreenName turns an alert offering code into a screen
 * by asking PrepaidAlertType, then AlertType, for a type and matching that type's constant name to
 * an entry here. Both lookups fall back to UNDEFINED. Values are display text and are not unique,
 * so the constant, not the string, identifies a screen.
 */
package com.pelvinex.android.common.analytics.event.constants

import com.pelvinex.android.common.rest.model.alerts.AlertType
import com.pelvinex.android.common.rest.model.alerts.PrepaidAlertType

/**
 * Many values repeat: SIGN_IN and PARTNER_SIGN_IN both report "Sign In", MANAGE_CARD and
 * MANAGE_CARD_CONTROL both report "Manage Card", DEEPLINK and DEEP_LINK both report "Deep Link",
 * and ENTER_CODE and CBP_VERIFY_CODE both report "Enter Code". Any mapping from value back to
 * constant is therefore ambiguous and would pick whichever entry it checks first.
 */
enum class ScreenName (val value: String) {
    APP_INFO("App Info"),
    ABOUT_US("About Us"),
    CONTACT_US("Contact Us"),
    LEARN_MORE("Learn More"),
    SPLASH_SCREEN("Splash"),
    AGREE_TO_TERMS("Agree to Terms"),
    TERMS_AND_CONDITIONS("Terms and Conditions"),
    TERMS_PRIVACY("Terms and Privacy"),
    CREATE_ACCOUNT("Create Account Tab"),
    DEBIT_ACCOUNTS("Accounts"),
    VERIFY_EMAIL_ADDRESS("Verify Email Address"),
    VERIFY_MOBILE_NUMBER("Verify Mobile Number"),
    ADD_CARD("Add Card"),
    CHANGE_EMAIL_ADDRESS("Change Email Address"),
    CHANGE_EMAIL_CONFIRMATION("Change Email Confirmation"),
    PARTNER_SIGN_IN("Sign In"),
    LANDING("Landing Screen"),
    CONFIRM_IDENTITY("Confirm Identity"),
    IDENTIFICATION_CODE("Identification Code"),
    FORGOT_USERNAME("Forgot Username"),
    FORGOT_PASSWORD("Forgot Password"),
    ENTER_CODE("Enter Code"),
    RESET_PASSWORD("Reset Password"),
    MANAGE_CARD("Manage Card"),
    REVIEW_CARD_DETAIL("Review Card Details"),
    MANAGE_CARD_CONTROL("Manage Card"),
    DELETE_CARD_MODAL("Delete Card Modal"),
    USER_PROFILE("User Profile"),
    ADD_MOBILE_NUMBER("Add Mobile Number"),
    ADD_MOBILE("Add Mobile"),
    MANAGE_MOBILE("Manage Mobile"),
    ADD_EMAIL("Add Email"),
    MANAGE_EMAIL("Manage Email"),
    NAVIGATION_MENU("Hamburger Menu"),
    CARDS_CAROUSEL("Cards"),
    SKITTLE_MENU("Skittle Menu"),
    SETTINGS("Settings"),
    DELETE_PROFILE("Delete Profile"),

    QUICK_ACCESS("Quick Access"),
    QUICK_ACCESS_PROFILE("Quick Access Profile"),
    QUICK_ACCESS_SETTINGS("Quick Access Settings"),
    DELETE_PROFILE_MODAL("Delete Profile Modal"),
    PERMISSION_WARNING("Permission warning"),
    ALERTS("Alerts"),
    PREPAID_CARDS_CONTACT_INFO("Prepaid Cards Contact Info"),

    CBP_VERIFY_CVV("Enter Security Code"),
    CBP_VERIFY_IDENITY("Verify Your Card"),
    CBP_VERIFY_CODE("Enter Code"),
    CBP_SETTINGS("Pay In-Store Settings"),
    CBP_ALWAYSON_SETTINGS("Always On Settings"),
    CBP_ALWAYSON_PAYMENT_MODE("Always ON Payment Success"),
    CBP_MANUAL_PAYMENT("Pay In-Store"),
    CBP_MANUAL_PAYMENT_QUICK_ACCESS("Pay In-Store"),
    CBP_MANUAL_PAYMENT_SUCCESS("Manual Payment Success"),
    CBP_CREATE_PASSCODE("Create Passcode"),
    CBP_VERIFY_PASSCODE("Quick Payments Enter Pin"),
    CBP_SELECT_DEFAULT_CARD("Select Default Card"),
    CBP_SETUP_PAY_IN_STORE("Set Up Pay In-Store"),
    CBP_PAY_IN_STORE_INFO("Pay In-Store Info"),
    ACTIVATE_DEVICE_ADMIN("Activate device administrator"),
    CBP_DEFAULT_PAYMENT_ERROR("Default Payment Error"),

    CBP_TEXT_MESSAGE_TERMS("CBP StepUp - SMS Terms"),
    CBP_ODA_CERT_REPLENISHMENT_PROCESS("ODA cert replenishment process"),

    TRANSACTIONS_HISTORY("Transaction History"),
    TRANSACTIONS("Transactions"),

    CHANGE_PASSWORD("Change Password"),
    UPDATE_ACCOUNT("Update Account"),
    UPDATE_ACCOUNT_CREATE_PASSWORD("Update Account Create Password"),
    SUCCESS("Success"),
    CONFIRMATION_MESSAGE("Confirmation message"),
    /**
     * This is the fallback that both companion lookups return. DEFAULT_VALUE further down carries
     * the same text, but neither lookup ever returns it.
     */
    UNDEFINED("Undefined"),
    LOCATOR("Locator"),
    LOCATOR_DETAILS("Locator Detail View"),
    LOCATOR_MULTI_PIN("Locator Multi Pin View"),
    LOCATOR_LIST_VIEW("Locator List View"),
    LOCATOR_SUGGESTION_VIEW("Locator Suggestion View"),
    LOCATOR_MAP_VIEW("Locator Map View"),

    ADD_FUNDS("Add Funds"),
    ADD_FUNDS_SUCCESS("Add Funds Confirmation"),

    TRANSFER_FUNDS("Transfer Funds"),
    TRANSFER_FUNDS_SUCCESS("Transfer Funds Success"),
    ONE_TIME_TRANSFER_SUCCESS("One Time Transfer Success"),

    ACCOUNT_TRANSACTIONS("Account Transactions"),
    ACCOUNTS("Accounts"),

    LOAD_CHECKS("Load Checks"),
    HELP("Help"),

    VCO("Visa Checkout"),
    UNLOAD_FUNDS("One Time Transfer"),

    TUTORIAL_SKITTLE("Skittle Tutorial"),
    TUTORIAL_CBP("Cbp Tutorial"),
    TUTORIAL_ALERTS("Alerts Tutorial"),
    TUTORIAL_QUICK_ACCESS("Quick Access Help"),
    TUTORIAL_HELP("Help Tutorial"),
    ENROLL("Enroll"),
    SIGN_IN("Sign In"),
    WELCOME_SCREEN("Welcome"),
    DIGITAL_ISSUANCE_ACTIVATION("DI Activation"),
    DIGITAL_ISSUANCE_VERIFY_IDENTITY("DI Verify Identity"),

    SET_MESSAGE_LANGUAGE("Set Message Language"),
    CARD_CONTROLS("Card Controls"),
    SET_ALERT_FOR_NEW_CARD("Transaction threshold alert"),

    WEB_VIEW("Web View"),
    HAMBURGER_MENU("Hamburger Menu"),
    ACCOUNT_CONFIRMATION("Account Confirmation"),
    ENROLLMENT_OPTIONS("Enrollment Options"),
    DI_ENROLLMENT("DI Enrollment"),
    DI_PIN_CREATION("DI Pin Creation"),
    DEEPLINK("Deep Link"),
    DI_ENROLLMENT_SUCCESS("DI Enrollment success"),
    DEEP_LINK("Deep Link"),
    DEVICE_ADMIN_INFO("Secure Your Device"),
    CBP_ALWAYS_ON_SUGGESTION("Always ON Suggestion"),
    ALWAYS_ON_SUGGESTION_FIRST("Always On Suggestion First"),
    ALWAYS_ON_SUGGESTION_SECOND("Always On Suggestion Second"),
    REWARDS("Rewards"),
    CARD_PAYMENT("Card Payment"),
    DEFAULT_PAYMENT_APP("Set default Payment App"),
    SET_QUICK_ALERTS("Set Alerts"),
    DELIVERY_METHOD("Delivery Method"),
    MOBILE_NUMBER_TC("Mobile number TC"),
    ENTER_MOBILE("Enter Mobile"),
    MANAGE_PIN("Manage PIN"),

    TRIP_DETAILS("Trip Details"),

    //Cardless ATM Screens
    CARDLESS_ATM("Cardless ATM"),
    CARDLESS_ATM_ALLOW_ATM_TRANSACTIONS("Cardless ATM Allow ATM Transactions"),
    /**
     * Three Cardless ATM code entries report the identical value "Cardless ATM Code", so analytics
     * cannot tell these three screens apart by the reported name alone.
     */
    CARDLESS_ATM_CODE_GET_CODE("Cardless ATM Code"),
    CARDLESS_ATM_CODE_ALREADY_EXISTS("Cardless ATM Code"),
    CARDLESS_ATM_CODE_QUICK_ACCESS("Cardless ATM Code"),
    CARDLESS_ATM_CONNECTION_ISSUE("Cardless ATM Connection Issue"),
    CARDLESS_ATM_FIRST_TIME("Cardless ATM First Time"),
    CARDLESS_ATM_RETURNING("Cardless ATM Returning"),

    //VTNS
    VTNS_GET_STARTED("Travel Notices Get Started"),
    VTNS_TRAVEL_NOTICES("Travel Notices"),
    VTNS_EDIT_TRIP("Edit Trip"),
    VTNS_NEW_TRIP("New Trip"),

    CUSTOM_FEATURE("Issuer Feature"),
    CARD_DETAILS("Enter Card Details"),
    CARD_NUMBER("Card Number"),

    //SIM
    SIM_LOGIN_SCREEN("SIM Login"),
    SIM_SUCCESS_SCREEN("SIM Success"),
    SIM_WELCOME_SCREEN("SIM Welcome"),

    DIRECT_DEPOSIT_INFORMATION("Direct Deposit Information"),
    PAY_IN_STORE_INFORMATION("Pay In-Store Information"),
    OTP_VERIFY_IDENTITY("Verify Identity"),
    CVV2("CVV2"),
    ONE_TIME_PASSCODE_AUTHORIZATION("One Time Passcode Authorization"),
    CARD_CONFIRMATION("Card Confirmation"),
    PAY_IN_STORE_HELP("Pay In Store Help"),
    ALERTS_HELP("Alerts Help"),
    QUICK_ACCESS_HELP("Quick Access Help"),
    APP_UPDATE_REQUIRED("App Update Required"),
    MAP_FILTERS("Map Filters"),
    /**
     * The value contains a %s placeholder that must be filled through a formatter before
     * reporting; for example, String.format(value, "Maps") gives "Allow Maps to access this
     * device's location".
     */
    ALLOW_PERMISSION("Allow %s to access this device's location"),
    HAMBURGER("Hamburger"),
    VERIFY_CARD("Verify Card"),
    RECEIVE_MONEY_TUTORIAL("Receive money using your phone number"),
    RECEIVE_MONEY_SETUP("Receive Money Setup"),
    ADDITIONAL_CARD("Adding additional cards"),

    SCAN_TO_PAY_TUTORIAL("Scan a QR code to pay"),

    //P2P
    SELECT_CARD("Select Card"),
    P2P_SEND_MONEY("P2P Send Money"),
    CONTACT_LIST("Contact List"),
    MONEY_SENT("Money Sent"),
    UNSUCCESSFUL_PAYMENT("Payment Unsuccessful"),


    /**
     * This has the same text as UNDEFINED, so comparisons against reported strings cannot tell the
     * two apart.
     */
    DEFAULT_VALUE("Undefined"),

    //Alerts
    TRANSACTION_THRESHOLD("Transaction Amount"),
    CARD_NOT_PRESENT("Card Not Present"),
    INTERNATIONAL_TRANSACTION("International"),
    DECLINE("Declined"),
    GASOLINE("Gas Station"),
    ATM_WITHDRAWAL("ATM Withdrawal"),
    LOW_BALANCE_AMOUNT("Low Balance Amount"),
    UNUSUAL_CARD_ACTIVITY("Unusual Card Activity"),
    DAILY_BALANCE("Daily Available Balance"),
    APPROVED_PENDING_TRANSACTIONS("Approved Pending Transactions"),
    DECLINED_TRANSACTIONS("Declined Transactions"),
    VALUE_LOAD("Value Load"),
    CHANGE_OF_CARD_STATUS("Change of Card Status"),
    LOW_BALANCE("Low Balance"),
    FUNDS_TRANSFER_REQUESTED("Funds Transfer Requested"),
    PROFILE_DATA_UPDATED("Cardholder Profile Data Updated"),
    PENDING_DEPOSIT("Pending Deposit"),
    ACCOUNT_CREDIT("Account Credit"),
    LINK_CARD("Link Card"),
    GOOGLE_PAY("Google Pay"),

    //SAMSUNG PAY
    SAMSUNG_PAY("Samsung Pay"),

    //3DS Payment Screens
    VERIFY_3DS_TRANSACTION("Verify Transaction 3DS");

    companion object {
        @JvmStatic
        fun getScreenName(screenName: ScreenName): ScreenName {
            // Walks the entries in declaration order and returns the first one equal to the
            // argument; because the argument is itself one of these constants, the result is that
            // same constant.
            for (name in values()) {
                if (name == screenName) {
                    return name
                }
            }
            return UNDEFINED
        }

        @JvmStatic
        fun getAlertsScreenName(offeringCode: String): ScreenName {
            // Prepaid alert types are consulted first. A non-null result settles the outcome on
            // its own, and AlertType is then never asked, even if no entry here matches.
            val type = PrepaidAlertType.getType(offeringCode)
            if (type != null) {
                for (name in values()) {
                    // Compares constant names with ignoreCase set to true, so a type named
                    // Low_Balance would still resolve to LOW_BALANCE, whose reported value is "Low
                    // Balance".
                    if (name.name.equals(type.name, true)) {
                        return name
                    }
                }
                // A prepaid type was found but no entry shares its name, so this returns UNDEFINED
                // right away instead of trying the general alert types below.
                return UNDEFINED
            }
            // Reached only when the prepaid lookup returned null for this offering code.
            val alertType = AlertType.getType(offeringCode)

            if (alertType != null) {
                for (name in values()) {
                    if (name.name.equals(alertType.name, true)) {
                        return name
                    }
                }

            }
            // Covers both a null AlertType lookup and an AlertType whose name matches no entry
            // here.
            return UNDEFINED
        }
    }
}
