/*
 * Pairs each analytics custom dimension with a numeric slot, index, and a parameter name, value.
 * getKey turns the slot into a string key, so the number and not the name decides where a reading
 * is filed. The names mix styles, such as "DasAppId", "correlation_id" and whole phrases like
 * "Decline ATM Transactions", and are meant to be used exactly as written.
 */
package com.pelvinex.android.common.analytics.event.constants

/**
 * Both properties are fixed per constant. Each index is written out by hand rather than taken from
 * the entry's position in the list.
 */
enum class CustomDimensions(val index: Int, val value: String) {
    CORRELATION_ID(1, "correlation_id"),
    DAS_APP_ID(2, "DasAppId"),
    EXTERNAL_APP_ID(3, "ExternalAppId"),
    INTERNAL_APP_VERSION(4, "InternalAppVersion"),
    SHELL_VERSION(5, "ShellVersion"),
    BASE_URL(6, "BaseUrl"),
    BUILD_FEATURES(7, "BuildFeatures"),
    FLOW_NAME(8, "FlowName"),
    API_URL(9, "ApiUrl"),
    CODE_STATUS(10, "CodeStatus"),
    CODE_REASON(11, "CodeReason"),
    USER_GUID(12, "Userguid"),
    ISSUER_NAME(13, "issuer_name"),
    BUTTON_STATE(14, "button_state"),
    DEVICE_ID(15, "DeviceId"),
    CUSTOM_DATA(16, "CustomData"),
    CARD_BRAND_TYPE(17, "card_brand_type"),
    ERROR_CODE(18, "ErrorCode"),
    ERROR_TYPE(18, "ErrorType"),
    ERROR_MESSAGE(19, "ErrorMessage"),
    ERROR_DETAILS(20, "ErrorDetails"),
    PAYMENT_AMOUNT(21, "payment_amount"),
    GRANT_TYPE(22, "GrantType"),
    /**
     * Only the parameter name is held here. Nothing in this enum produces or formats the timestamp
     * itself.
     */
    UTC_TIMESTAMP(23, "UTCTimestamp"),
    CURRENCY_CODE(24, "currency_cd"),
    KNOWN_USER(25, "known_user"),
    PAGE_LOAD_TIME(26, "page_load_time"),
    USE_PREV_BILLING_ADDRESS(27, "use_previous_billing_address"),
    RELEASE_VERSION(28, "release_version"),
    SIGN_IN_TYPE(29, "sign_in_type"),
    SOFTWARE_PLATFORM(30, "software_platform"),
    SOFTWARE_PLATFORM_VERSION(31, "software_platform_version"),
    USER_FLOW(32, "user_flow"),
    USER_LOGIN_STATUS(33, "user_login_status"),
    REMEMBER_ME_ON_SIGN_IN(34, "username_remembered"),
    REMEMBER_ME_ON_LOAD(35, "username_remembered_default_state"),
    LOW_BALANCE(36, "low_balance"),
    COUNTRY(37, "country"),
    SCREEN_NAME(38, "screen_name"),
    CTC_BLOCK_ATM_TRANSACTIONS(39, "Block ATM Transaction"),
    CTC_BLOCK_INTERNATIONAL_TRANSACTIONS(40, "Block International Transaction"),
    CTC_BLOCK_E_COMMERCE_TRANSACTIONS(41, "ctc_block_e_commerce_transactions"),
    CTC_SET_TRANSACTION_LIMIT(42, "Block E-Commerce"),
    CTC_TXN_THRESHOLD_AMOUNT(43, "Set Transaction Limit"),
    DECLINE_ATM_TRANSACTIONS(39, "Decline ATM Transactions"),
    DECLINE_INTERNATIONAL_TRANSACTIONS(40, "Decline International Transactions"),
    DECLINE_ONLINE_TRANSACTIONS(41, "Decline Online Transactions"),
    SET_TRANSACTION_LIMIT(42, "Set Transaction Limit"),
    TRANSACTION_THRESHOLD_AMOUNT(44, "transaction_threshold_amount"),
    ACCEPT_TERMS_AND_CONDITIONS_FOR_FUND_TRANSFER(
        45,
        "Accept terms and conditions for fund transfer"
    ),
    ACCEPT_TERMS_AND_CONDITIONS(45, "accept_terms_privacy_license"),
    EMAIL(46, "email"),
    TEXT(47, "text"),
    /**
     * Index 48 is not used: TEXT is 47 and CARD_VERIFIED is 49, so the indices do not form a
     * gapless run.
     */
    CARD_VERIFIED(49, "card_verified"),
    SECURE_YOUR_DEVICE(50, "secure_your_device"),
    DEFAULT_PAYMENT_APP(51, "default_payment_app"),
    CARD_STATUS(52, "card_status"),
    PUSH_NOTIFICATION(53, "push_notifications"),
    LOW_BALANCE_AMOUNT(54, "balance_amount"),
    CURRENCY_CD(55, "currency_cd"),
    UNDEFINED(56, "Undefined"),
    LANGUAGE(57, "language"),
    CARDS(58, "Cards"),
    MESSAGE(59, "Message"),
    DEEP_LINK_FLOW(60, "deeplink_flow"),
    EARNED_POINTS(61, "earned_points"),
    REDEEMED_POINTS(62, "redeemed_points"),
    REDEEM_YOUR_POINTS_BUTTON(63, "redeem_your_points_button"),
    PAST_DUE(64, "past_due"),
    MIN_PAYMENT(65, "min_payment"),
    LAST_PAYMENT(66, "last_payment"),
    MAKE_PAYMENT_BUTTON(67, "make_payment_button"),
    DEEP_LINK_URL(68, "deeplink_url"),
    SUB_SCREEN(69, "sub_screen_name"),
    CUSTOM_FEATURE_WEBVIEW(70, "is_webview_feature"),
    /**
     * Numbering jumps from 70 to 80 here and to 90 on the next entry, so index cannot be derived
     * from ordinal. Moving an entry changes its ordinal but not its key.
     */
    ANDROID_M_OR_ABOVE(80, "android_m_or_above"),
    INSTALL_CAMPAIGN_SOURCE(90, "campaign_source"),
    INSTALL_CAMPAIGN_MEDIUM(91, "campaign_medium"),
    INSTALL_CAMPAIGN_CONTENT(92, "campaign_content"),
    INSTALL_CAMPAIGN_CPG(93, "campaign_campaign"),
    INSTALL_CAMPAIGN_DLINK(94, "referrer_app_install"),
    DEEP_LINK_STATUS(95, "deeplink_status")
    /**
     * This semicolon ends the entry list. Kotlin requires it before any member declared in an enum
     * body, such as getKey.
     */
    ;

    /**
     * Returns the index as a decimal string. For example, SCREEN_NAME has index 38 and yields
     * "38", and its value "screen_name" plays no part in the key.
     */
    fun getKey() = index.toString()
}
