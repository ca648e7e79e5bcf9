/*
 * Holds regular-expression strings for API endpoint paths, plus plain HTTP method names, all as
 * public constants with no behaviour of their own. In the patterns, ".*" stands for one or more
 * variable path parts, and every other character is literal. Several patterns overlap or are
 * identical, so which endpoint a path resolves to depends on how a caller tests the patterns and
 * in what order.
 */
package com.pelvinex.android.network.core.offline;

/**
 * Regex for URI Factory. Define the URI with Regex which match the API end points
 */
public class APIRegex {
    /**
     * Upper-case method tokens as they appear in an HTTP request line, kept beside the path
     * patterns.
     */
    public static final String HTTP_METHOD_DELETE = "DELETE";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_PATCH = "PATCH";
    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_PUT = "PUT";

    /**
     * ".*" is greedy and also matches "/", so one wildcard can cover several segments; for example
     * "/dps/apps/a/users/u/paymentInstruments/p/alerts" matches, and so does a path with extra
     * segments in place of "a".
     */
    public static final String ALERTS = "/dps/apps/.*/users/.*/paymentInstruments/.*/alerts";
    public static final String ENC_PERSO_DATA = "/dps/apps/.*/devices/encPersoData/v2";
    public static final String ANDROID_ENCRYPT_PAYLOAD = "/dps/apps/.*/paymentInstruments/.*/androidEncryptPayload";
    public static final String CHECK_ANDROID_ELIGIBILITY = "/dps/apps/.*/paymentInstruments/.*/checkAndroidEligibility";
    public static final String CONFIRM_ANDROID_PROVISIONING = "/dps/apps/.*/users/.*/paymentInstruments/.*/confirmAndroidProvisioning";
    /**
     * No "/" follows paymentInstruments, so this matches both with and without an instrument id
     * before "/dynamicResources/".
     */
    public static final String DYNAMIC_FEATURE_PAYLOAD = "/dps/apps/.*/users/.*/paymentInstruments.*/dynamicResources/.*";

    public static final String ADD_CARD = "/dps/apps/.*/users/.*/paymentInstruments/v2";
    /**
     * Same string as ADD_CARD, so the path alone cannot tell these two endpoints apart.
     */
    public static final String GET_CARDS = "/dps/apps/.*/users/.*/paymentInstruments/v2";
    /**
     * Under a whole-string match the ADD_CARD path "/paymentInstruments/v2" does not match here,
     * because this pattern needs a "/" on each side of the wildcard.
     */
    public static final String EDIT_CARD = "/dps/apps/.*/users/.*/paymentInstruments/.*/v2";
    public static final String AGGREGATE = "/dps/apps/.*/users/.*/aggregate/v2";
    public static final String CARD_BALANCE_URI = "/dps/apps/.*/users/.*/paymentInstruments/.*/balances";
    public static final String CARD_STATUS_URI = "/dps/apps/.*/users/.*/paymentInstruments/.*/status";
    public static final String CREATE_CARD_PIN = "/dps/apps/.*/users/.*/paymentInstruments/.*/pin";
    /**
     * Same string as CREATE_CARD_PIN, so the path alone cannot tell these two endpoints apart.
     */
    public static final String EDIT_CARD_PIN = "/dps/apps/.*/users/.*/paymentInstruments/.*/pin";
    /**
     * The escaped "?" is a literal query mark, and the trailing "?" makes the group optional, so
     * "/credentials" and "/credentials?credentialType=PIN" both match.
     */
    public static final String GET_PASSCODE_EXISTS = "/dps/apps/.*/users/.*/credentials(\\?credentialType=PIN)?";
    public static final String QUICK_ACCESS = "/dps/apps/.*/users/.*/paymentInstruments/quickaccess";
    public static final String VALIDATE_CARD_PREFIX = "/dps/apps/.*/resources/validation";
    public static final String RECEIVE_MONEY_ALIAS_URI = "/dps/apps/.*/users/.*/paymentInstruments/.*/alias";
    public static final String TRANSFER_ACCOUNTS_FROM_AND_TO = "/dps/apps/.*/users/.*/paymentInstruments/.*/accounts";
    public static final String GET_TERMS_AND_CONDITIONS = "/dps/apps/.*/terms";
    public static final String GET_USER_DETAILS_SECURE_URI_V2 = "/dps/apps/.*/users/.*/secure/v2";
    /**
     * The final ".*" lets this match any longer users path too; under a whole-string match,
     * "/dps/apps/a/users/u/secure/v2" matches both this and GET_USER_DETAILS_SECURE_URI_V2.
     */
    public static final String GET_USER_DETAILS_URI = "/dps/apps/.*/users/.*";
    /**
     * Any path that matches this also matches ACCEPT_PHONE_TERMS, which has a wildcard where this
     * has DEFAULT.
     */
    public static final String POST_AGREE_ALERTS_TERMS = "/dps/apps/.*/users/.*/phones/.*/features/DEFAULT/acceptTerms";
    public static final String POST_ENROLL_USER = "/dps/apps/.*/enrollment/v2";
    public static final String FORGOT_USERNAME_URI = "/dps/apps/.*/identities/v2";

    /**
     * The "vapps" segment keeps these from matching "/dps/apps/..." paths.
     */
    public static final String APP_DEVICES = "/dps/vapps/.*/appdevices";
    public static final String APP_DEVICE_USER_BIND = "/dps/vapps/.*/appdeviceusers/bind";

    //DI
    public static final String DI_USER_DETAILS = "/dps/apps/.*/digitalIssuance/details";
    public static final String DI_USER_ENROLL = "/dps/apps/.*/digitalIssuance/enroll/v2";
    public static final String ACTIVATE_DI_CARD_FOR_UNAUTHENTICATED_USER = "/dps/apps/.*/digitalIssuance/questions/v2";
    public static final String DI_CARD_OWNER_VERIFICATION_FOR_UNAUTHENTICATED_USER = "/dps/apps/.*/digitalIssuance/cardOwnerVerification/v2";

    //CVV2
    public static final String CVV2 = "/dps/apps/.*/users/.*/paymentInstruments/.*/cvv2";
    public static final String DDA = "/dps/apps/.*/users/.*/paymentInstruments/.*/dda";

    //OTVC
    public static final String OTVC = "/dps/apps/.*/users/.*/otvc/v2";
    public static final String VCTC = "/dps/apps/.*/users/.*/paymentInstruments/.*/vctc/v1";

    /**
     * Under a whole-string match, the otpGeneration and otpValidation paths below do not match
     * here, because this pattern must end at cardOwnerVerification.
     */
    public static final String ONE_TIME_PASSWORD_GET_VERIFICATION_METHODS = "/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification";
    public static final String ONE_TIME_PASSWORD_POST_GENERATE_OTP = "/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpGeneration";
    public static final String ONE_TIME_PASSWORD_PUT_VALIDATE_OTP = "/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpValidation";

    public static final String ACCEPT_PHONE_TERMS = "/dps/apps/.*/users/.*/phones/.*/features/.*/acceptTerms";
    /**
     * Under a whole-string match, "/pin/settings" does not match CREATE_CARD_PIN or EDIT_CARD_PIN,
     * which must end at "/pin".
     */
    public static final String PIN_SETTINGS = "/dps/apps/.*/users/.*/paymentInstruments/.*/pin/settings";
    public static final String CARDLESS_AAC = "/dps/apps/.*/users/.*/paymentInstruments/.*/atm";
    public static final String GET_SIM_REGISTRATION_STATUS = "/dps/apps/.*/users/.*/registrationStatus";

    //CBP
    public static final String CBP_GET_SMS_TERMS = "/dps/apps/.*/paymentInstruments/.*/metaData";
    public static final String CBP_GET_PROVISION_DETAILS = "/dps/apps/.*/paymentInstruments/.*/provisionDetails";
    public static final String CBP_POST_REQUEST_PROVISIONING = "/dps/apps/.*/paymentInstruments/.*/provisionedTokens*";
    public static final String CBP_PUT_CONFIRM_PROVISIONING = "/dps/apps/.*/provisionedTokens/.*/confirmProvisioning";
    public static final String PUT_REQUEST_STEPUP = "/dps/apps/.*/provisionedTokens/.*/stepUpOptions/method";
    public static final String POST_VALIDATE_OTP = "/dps/apps/.*/provisionedTokens/.*/stepUpOptions/validateOTP";

    //Push payments
    public static final String PUSH_PAYMENTS_RECIPIENT_DETAILS = "/dps/apps/.*/users/.*/recipientDetails/v2";
    public static final String PUSH_PAYMENTS_SCANTOPAY_TRANSACTION = "/dps/apps/.*/users/.*/paymentInstruments/.*/scanToPay";
    public static final String PUSH_PAYMENTS_SEND_MONEY_TRANSACTION = "/dps/apps/.*/users/.*/paymentInstruments/.*/sendMoney/v2";
    public static final String PUSH_PAYMENTS_TRANSACTION_HISTORY_URI = "/dps/apps/.*/users/.*/paymentInstruments/.*/directTransactionHistory/v2";

    //Visa Checkout
    public static final String VISA_CHECKOUT_SAML = "/dps/apps/.*/users/.*/provision/vco/saml";
    public static final String VISA_CHECKOUT_TERMS = "/dps/apps/.*/features/VCO/terms";

    //Travel
    public static final String VTNS_COUNTRIES = "/dps/countries";
    public static final String VTNS_TRAVEL_ITINERARY = "/dps/apps/.*/users/.*/travel/itinerary";
    /**
     * Requires a trailing segment; for example ".../travel/itinerary/42" matches here but not
     * VTNS_TRAVEL_ITINERARY, which must end at "itinerary".
     */
    public static final String VTNS_TRAVEL_ITINERARY_BY_ID = "/dps/apps/.*/users/.*/travel/itinerary/.*";

    //utils
    public static final String POST_PROBE = "/apn/vdca-mobile/oauth2/token/probe";
    /**
     * A matcher that searches for a substring instead of matching the whole string would also
     * accept this path against POST_PROBE.
     */
    public static final String POST_PROBE_REISSUANCE = "/apn/vdca-mobile/oauth2/token/probe/reissuance";

    //Login
    public static final String LOGIN_USER_WITH_PASSWORD = "/apn/vdca-mobile/oauth2/token/authorized/password";
    public static final String LOGIN_USER_WITH_REFRESH_TOKEN = "/apn/vdca-mobile/oauth2/token/authorized/refreshtoken";
    /**
     * These differ from the two login patterns above only by the "-cws" suffix on the second
     * segment.
     */
    public static final String LOGIN_SIM_USER_WITH_PASSWORD = "/apn/vdca-mobile-cws/oauth2/token/authorized/password";
    public static final String LOGIN_SIM_USER_WITH_REFRESH_TOKEN = "/apn/vdca-mobile-cws/oauth2/token/authorized/refreshtoken";
    public static final String POST_X_AUTH_CODE_FOR_ACCESS_TOKEN = "/apn/vdca-mobile/oauth2/token/authorized/code";
    public static final String FORGOT_PASSWORD_PROMISE_URI = "/apn/vdca-mobile/oauth2/token/authorized/idproof/promise";
    public static final String RESET_CREDENTIAL = "/apn/vdca-mobile/oauth2/lcm/subject/authorized/credentials/reset";

    //DMS
    public static final String DMS_LOGIN_DEVICE = "/apn/vdca-mobile/oauth2/token";
    public static final String DMS_ENROLL_DEVICE = "/apn/vdca-mobile/oauth2/lcm/subject";
}
