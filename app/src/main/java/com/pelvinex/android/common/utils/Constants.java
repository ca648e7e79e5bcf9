/*
 * Holds the app's shared fixed values: intent extra, bundle and preference keys, request, result
 * and message codes, HTTP header and parameter names, display fragments, app-link paths and format
 * patterns, plus lookup sets of US state and Canadian province codes. Each String or primitive
 * field set from a literal is a compile-time constant that javac copies into every class reading
 * it, so changing a value means recompiling those classes too. The two code sets and the region
 * arrays are built when the class first initializes, before any outside code can read them, and
 * the sets are handed out through getters.
 */
package com.pelvinex.android.common.utils;

import java.util.HashSet;
import java.util.Set;

public final class Constants {

    //Network Related

    public final static String CONTENT_TYPE_X_FORM_URLENCODED = "application/x-www-form-urlencoded";
    /**
     * HTTP responses such as redirects carry their target address in the header of this name; HTTP
     * treats header names case-insensitively, so the case used here does not affect which header
     * is meant.
     */
    public static final String LOCATION_HEADER = "Location";
    /**
     * As a form-encoded value it needs no percent-escaping, since letters and the underscore pass
     * through unchanged; paired with the grant_type key it reads grant_type=identity_verification.
     */
    public static final String GRANT_TYPE_IDENTITY_VERIFICATION = "identity_verification";

    /**
     * Negative, so it can never equal a real size or count, which is zero or more; testing for it
     * tells an unset size apart from a genuine size of zero.
     */
    public static final int INAVALID_SIZE = -10;

    //Generic
    public final static String EMPTY_STRING = "";
    public static final String INSTALL_REFERRER_DLINK = "Deeplink Referrer Install";
    public static final String FINGERPRINT = "fingerprint";
    public static final String EMAIL_GUID = "emailGuid";
    public static final String USER_GUID = "userGuid";

    //Locator Specific
    public static final String HTML = "Html";

    //FPIN Specific
    public static final int MAX_LENGTH_PASSCODE = 4;

    //Maximum number of attempts allowed for entering PIN
    public static final int VALUE_MAX_ATTEMPTS_FOR_PASSCODE = 3;

    public static final String KEY_ERROR = "KEY_ERROR";
    public static final String KEY_PASSCODE = "PASSCODE";
    public static final String KEY_TOKEN = "TOKEN";

    //Authorization Keys Specific
    public final static String HASH_CHARACTER = "#";

    public final static String KEY_SHOW_PAY_IN_STORE_INFO = "show_pay_in_store_info";
    /**
     * Upper-case DEFAULT, while FEATURE_DEFAULT_KEY holds lower-case default; String.equals is
     * case-sensitive, so the two never compare equal and cannot stand in for each other.
     */
    public static final String FEATURE_CODE_PENDING_TERMS = "DEFAULT";
    public static final String KEY_AMOUNT = "amount";

    //Alerts Specific
    public static final int NUMBER_OF_DAYS_USER_REGISTERED = 45;
    public final static String VERIFICATION_STATUS = "verificationStatus";
    public static final String VERIFICATION_STATUS_SUCCESS = "SUCCESS";
    public final static String PRIMARY_IDENTITY = "primaryIdentity";
    public final static String KEY_CONTACT = "KEY_CONTACT";
    public final static String KEY_PHONE_NUMBER = "phoneNumber";
    public final static String IS_MOBILE = "isMobile";
    /**
     * Four asterisks followed by a space; prepending it to the last digits of a card, for example
     * 1234, gives **** 1234 with the separating space already included.
     */
    public final static String CARD_MASK_PREFIX = "**** ";
    public static final int CARD_PREFIX_ELIGIBLE_LENGTH = 10;
    public final static String KEY_2FA_CONTEXT = "2faContextKey";
    public static final String KEY_2FA_TYPE = "2faType";
    public static final String KEY_2FA_VALUE = "2faValue";

    /**
     * Zero is an accepted request code, because Android treats only negative codes as asking for
     * no result; it still has to differ from every other request code the same activity checks in
     * onActivityResult.
     */
    public static final int LOCATION_SETTINGS_REQUEST_CODE = 0;

    //Profile Specific
    public final static String CONTACT_SUMMARY_PARAM = "contacts";
    public final static boolean CONTACT_SUMMARY_PARAM_INCLUDE_CONTACTS = true;

    public final static String CONTACT_VERIFIED_PARAM = "verify";
    public final static boolean CONTACT_VERIFIED_PARAM_SHOW_ALL_CONTACTS = false;
    public final static String PUSH_ID_PARAM = "pushId";
    public final static String KEY_IS_PUSH_ENABLED = "isPushEnabled";
    /**
     * SimpleDateFormat pattern: four-digit year, month and day, a literal T quoted so it is not
     * read as a pattern letter, then the 24-hour hour and minutes. It has no seconds or zone, so
     * formatted text is always sixteen characters long: 4+1+2+1+2+1+2+1+2.
     */
    public final static String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm";
    /**
     * A zone ID for TimeZone.getTimeZone; a formatter uses the device's default zone until this
     * zone is set on it, and the formatted text carries no marker showing which zone was used.
     */
    public final static String UTC_TIMEZONE = "UTC";

    public static final String EXTRA_PROBE = "EXTRA_PROBE";
    public static final String TOKEN_NOTIFICATION_JOB_ID = "TOKEN_NOTIFICATION_JOB_ID";
    public static final String EXTRA_SCOPED_OAUTH_DETAILS = "EXTRA_SCOPED_OAUTH_DETAILS";

    public static final String EXTRA_CARD_OWNER_QUESTIONS = "EXTRA_CARD_OWNER_QUESTIONS";
    public static final String EXTRAS_TRUST_RESPONSE = "extras_trust_response";

    public static final String FEATURE_CODE = "custom_features";
    public static final String FEATURE_CODE_KEY = "featureCD";
    public static final String FEATURE_DEFAULT_KEY = "default";
    public static final String FEATURE_NAME_KEY = "featureDisplayName";
    public static final String FEATURE_URL_KEY = "featureURL";

    public static final String ACCEPTED = "ACCEPTED";


    public static final String X_AUTH_CODE = "X-AUTH-CODE";

    /**
     * Both store prefixes end in id=, so appending a package name yields the listing for that
     * package; the market scheme is opened by an installed store app, while the web prefix below
     * can be opened by a browser.
     */
    public static final String MARKET_STORE_URI = "market://details?id=";
    public static final String MARKET_STORE_ALTERNATE_URL = "http://play.google.com/store/apps/details?id=";
    /**
     * Package name of the Google Play Store app; setting it on an intent restricts the intent to
     * that app, and starting such an intent throws ActivityNotFoundException when the app is not
     * installed.
     */
    public static final String GOOGLE_PLAY_STORE_PACKAGE_NAME = "com.android.vending";

    public static final String ACTIVE = "Active";
    public static final int REQUEST_CODE_CONTACT_SELECTION = 1756;
    /**
     * Upper-case two-letter region codes, the form Locale.getCountry returns; equals is
     * case-sensitive, so input of unknown case needs equalsIgnoreCase or upper-casing first.
     */
    public static final String ISO_CODE_CANADA = "CA";
    public static final String ISO_CODE_US = "US";

    //Token Management
    public static final int REQUEST_CODE_VERIFICATION_SUCCESS = 2030;

    public static final String NEW = "new";
    public static final String EXISTING = "existing";


    public static final String KEY_V_NOTIFICATION_ID = "KEY_V_NOTIFICATION_ID";
    public static final String KEY_V_PROVISION_TOKEN_ID = "KEY_V_PROVISION_TOKEN_ID";
    public static final String KEY_V_USER = "KEY_V_USER";

    public static final String EXTRAS_FPA_STEPPED_UP = "EXTRAS_FPA_STEPPED_UP";

    public static final String STEP_UP_USECASE = "STEPUP";
    public static final String ACCESS_TOKEN_RENEWAL = "access_token_renewal";

    public static final String KEY_PARCELABLE_OAUTH_DETAILS_RESPONSE = "KEY_PARCELABLE_OAUTH_DETAILS_RESPONSE";

    public static final String CARD_ADDED = "cardAdded";

    public static final String KEY_DRIVERS_LICENSE_STATE = "driversLicenseState";

    public static final String KEY_DRIVERS_LICENSE_NUMBER = "driverLicenseNumber";

    /**
     * Single-letter flags, Y for the default language and N for any other; KEY_YES holds the same
     * Y text, but as a separate field it can be changed without affecting this one.
     */
    public static final String VALUE_DEFAULT_LANGUAGE = "Y";

    public static final String VALUE_NOT_DEFAULT_LANGUAGE = "N";

    public static final String KEY_PARCELABLE_TERMS_AND_CONDITIONS_RESPONSE = "KEY_PARCELABLE_TERMS_AND_CONDITIONS_RESPONSE";

    public static final String SHOULD_SHOW_APP_INFO = "SHOULD_SHOW_APP_INFO";

    public static final String ACCESSIBILITY_NO_TITLE = "";

    public static final String VALUE_COMMA = ",";

    /**
     * These three are char values, not strings, so they fit String.indexOf(char) and
     * StringBuilder.append(char); CHAR_COMMA equals VALUE_COMMA only after String.valueOf turns it
     * into a string.
     */
    public static final char CHAR_ZERO = '0';
    public static final char CHAR_COMMA = ',';
    public static final char CHAR_FULL_STOP = '.';
    public static final String KEY_SELECTED_NUMERICAL_COUNTRY_CODE = "KEY_SELECTED_NUMERICAL_COUNTRY_CODE";
    /**
     * Country names are stored in lower case and equals is case-sensitive, so France matches
     * COUNTRY_FRANCE only after toLowerCase. Each name lines up with a region array at the end of
     * the class.
     */
    public static final String COUNTRY_FINLAND = "finland";
    public static final String COUNTRY_FRANCE = "france";
    public static final String COUNTRY_UNITED_KINGDOM = "united kingdom";
    public static final int ERROR_CARD_NOT_ELIGIBLE = 404;

    public static final String KEY_CUSTOM_FEATURE_TITLE = "KEY_CUSTOM_FEATURE_TITLE";
    public static final String KEY_CUSTOM_FEATURE_URL = "KEY_CUSTOM_FEATURE_URL";

    /**
     * Scheme prefix that already includes both slashes; putting it before a bare host gives a
     * complete address, while putting it before text that already starts with a scheme would
     * repeat the scheme.
     */
    public static final String HTTPS = "https://";

    /**
     * Android geo URI for a map search: the 0,0 coordinates tell the map app to centre on the
     * search result instead of a fixed point, and the address appended after q= must be
     * URI-encoded, for example with Uri.encode, because raw spaces are not allowed in a URI.
     */
    public static final String QUERY_SEARCH_BY_ADDRESS = "geo:0,0?q=";

    public static final String VISA_STRING_CAMELCASE = "Visa";

    public static final String KEY_CARD_META_DATA = "key_card_meta_data";
    public static final String STRING_CARDART = "cardart";

    public static final String CARD_ART_URL_SUFFIX = "_android_<PLACEHOLDER>x.png";


    /**
     * Intent actions are matched as exact strings by filters and receivers, so sender and receiver
     * must use the same field; changing a value here breaks any filter that still names the old
     * text.
     */
    public static final String ACTION_OAUTH_FAILED = "ACTION_OAUTH_FAILED";
    public static final String ACTION_DEVICE_PERSO_REQUIRED = "ACTION_DEVICE_PERSO_REQUIRED";
    public static final String ACTION_CBP_SILENT_PUSH_GSM = "cbp_silent_push_card_verified_gsm";

    /**
     * Differs from Android's Activity.RESULT_OK, which is -1, so a result set with one never
     * equals the other; both sides of a result exchange have to use the same constant.
     */
    public static final int RESULT_OK = 111;
    public static final String KEY_API_KEY = "apikey";
    public static final String API_KEY = "API_KEY";
    public static final int DELAY_ACTIVITY_LAUNCH_BY_1500_MILLI_SECONDS = 1500;
    /**
     * Adjacent result codes, success one below error; they only need to differ from each other and
     * from any other result code the same caller compares against.
     */
    public static final int RESULT_VERIFY_RECIPIENT_ERROR = 1999;
    public static final int RESULT_VERIFY_RECIPIENT_SUCCESS = 1998;

    public static final String PAYMENT_INSTRUMENT_RESPONSE_KEY = "paymentInstruments";
    public static final String KEY_PAYMENT_INSTRUMENT = "KEY_PAYMENT_INSTRUMENT";

    public static final String KEY_SERVICE_OFFERING = "KEY_SERVICE_OFFERING";

    public static final String KEY_CONTEXT = "context";
    public static final String KEY_DEBIT_CARD_PRIMARY_ACCOUNT = "PRIMARY_ACCOUNT";
    public static final String KEY_MASKED_CONTACT_VALUE = "masked_contact_value";
    public static final String KEY_MASKED_EMAIL = "maskedEmail";
    /**
     * Self-closing break tag; it ends a line only where the text is rendered as HTML, for example
     * through Html.fromHtml, and appears literally in plain text.
     */
    public static final String HTML_LINE_BREAK = "<br/>";

    //Swipe through ATM
    public static final String CROSS_BORDER_INDICATOR = "N";
    public static final String ATM = "atm";

    public static final String KEY_CARD_ACCOUNT_DETAIL = "cardAccountDetail";
    public static final String KEY_ACCOUNT = "account";

    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String PASSWORD = "password";
    public static final String KEY_CONTACTS = "KEY_CONTACTS";
    public static final String KEY_CODE = "code";
    public static final String KEY_EMAIL_OR_PHONE = "emailOrPhone";

    /**
     * Three full stops after a space rather than the single ellipsis character, so appending it to
     * cut-off text adds four characters.
     */
    public static final String ELLIPSES = " ...";
    /**
     * Padded with two spaces on each side, thirteen characters in all, so joining a card label and
     * its last digits needs no further separator.
     */
    public static final String ENDING_IN_TEXT = "  ending in  ";

    /**
     * Joined with COUNTRY_NUMERIC_CODE it forms a dialling prefix: + followed by 254 gives +254.
     */
    public static final String SYMBOL_PLUS = "+";

    //Other Finance Manager Specific
    public static final String KEY_AUTHORIZATION = "Authorization";
    public static final String KEY_CSR_NUMBER = "key_cbp_csr_number";
    public static final String KEY_EMAIL_ADDRESS = "key_email_address";

    public final static int POP_UP_DALOG_DELAY_TIME = 4250;

    // Locations Params constant
    public static final String KEY_OS = "Android";

    //Custom Features Response Key
    public final static String PLACEHOLDER = "<PLACEHOLDER>";

    /**
     * A single space; splitting on it turns two spaces in a row into an empty field between them,
     * so a b with a double gap splits into three parts.
     */
    public static final String SPACE_SEPARATOR = " ";
    public static final String AMPERSAND_SEPARATOR_WITH_SPACES = " & ";
    public static final String HIPHEN_LONG_WITH_SPACES = " \u2014 ";
    /**
     * Hyphen form used by language tags: en, this separator and US give en-US, which equals
     * VCO_LOCALE_DEFAULT_US but not DEFAULT_ENGLISH_LOCALE, whose parts are joined by an
     * underscore.
     */
    public static final String LOCALE_SEPARATOR = "-";

    public static final String TCT_ATM_WITHDRAW = "TCT_ATM_WITHDRAW";
    public static final String TCT_E_COMMERCE = "TCT_E_COMMERCE";
    public static final String TCT_CROSS_BORDER = "TCT_CROSS_BORDER";

    public static final String KEY_TUTORIAL_TITLE = "tutorialTitle";
    public static final String KEY_TUTORIAL_DATA = "tutorialData";
    public static final String KEY_SINGLE_TUTORIAL = "tutorialSingle";

    public static final String KEY_HELP_URL = "helpUrl";
    public static final String KEY_PAY_TO_MERCHANT_GET_STARTED_SHOWN = "KEY_PAY_TO_MERCHANT_GET_STARTED_SHOWN";
    public static final String KEY_RECEIVE_MONEY_GET_STARTED_SHOWN = "KEY_RECEIVE_MONEY_GET_STARTED_SHOWN";
    /**
     * A preference key: changing its text leaves any value stored under the old text unread, so
     * existing installs would fall back to the first-time state.
     */
    public static final String SHARED_PREF_KEY_RECEIVE_MONEY_FIRST_TIME_USER = "SHARED_PREF_KEY_RECEIVE_MONEY_FIRST_TIME_USER";

    //Request Code
    public static final int REQUEST_CODE_CREATE_ACCNT_SUCCESS = 203;
    /**
     * onActivityResult tells results apart only by the request code, so each new code needs a
     * value not used by any other request code in this class; the codes in this block run from 200
     * to 9026.
     */
    public static final int REQUEST_CODE_SUCCESS_ACTIVITY = 200;
    public static final int REQUEST_CODE_PREPAID_CONTACTS_ACTIVITY = 202;
    public static final int REQUEST_CODE_ADD_FUND_SUCCESS = 204;
    public static final int REQUEST_CODE_TRANSFER_FUND_SUCCESS = 205;
    public static final int REQUEST_CODE_UNLOAD_FUND_SUCCESS = 207;
    public static final int REQUEST_CODE_ALERT_DETAILS_UPDATE = 212;
    public static final int REQUEST_CODE_UNLOAD_FUND = 213;
    public static final int REQUEST_CODE_TRANSFER_FUND = 214;
    public static final int REQUEST_CODE_ALERT_LIST_UPDATE = 216;
    public static final int REQUEST_CODE_SET_THRESHOLD_ALERT = 2012;
    public static final int REQUEST_CODE_DEVICE_ADMIN_TERMS_ACCEPTED = 2013;
    public static final int REQUEST_CODE_SET_QUICK_ALERT_SUCCESS = 2018;
    public static final int REQUEST_CODE_ADD_CARD = 2019;
    public static final int REQUEST_CODE_MAKE_DEFAULT_PAYMENT_APP = 2020;
    public static final int REQUEST_CODE_MAKE_APP_DEVICE_ADMIN = 2021;
    public static final int REQUEST_CODE_PASSWORD_SET = 2022;
    public static final int REQUEST_CODE_CBP_SMS_TERMS = 2023;
    public static final int REQUEST_CODE_ALWAYSON_SUGGESTION = 2024;
    public static final int REQUEST_CODE_ADD_ADDITIONAL_CARD_VERIFICATION = 2025;
    public static final int REQUEST_CODE_RECEIVE_MONEY_FROM_TUTORIAL_SCREEN = 2356;
    public static final int REQUEST_CODE_RECEIVE_MONEY_FLOW = 2357;
    public static final int REQUEST_CODE_VCTC_SUCCESS = 2358;
    public static final int REQUEST_CODE_RECEIVE_MANAGE_CARD = 2359;
    public static final int REQUEST_CODE_PAYMENT_SUCCESS = 9026;

    /**
     * Codes for the three fund operations; as plain ints compared with ==, 208 to 210 stay apart
     * from the request codes, none of which uses those values.
     */
    public static final int ADD_FUNDS = 208;
    public static final int UNLOAD_FUNDS = 209;
    public static final int TRANSFER_FUNDS = 210;

    //Error Response
    public static final String ERROR_RESPONSE = "errorResponse";
    public static final int INVALID_ERROR_RESPONSE = -1;

    public static final String PARCELABLE_OAUTH_DETAILS = "PARCELABLE_OAUTH_DETAILS";
    public static final String PARCELABLE_TRUST_RESPONSE = "PARCELABLE_TRUST_RESPONSE";
    public static final String PARCELABLE_AUTHORIZE_RESPONSE = "PARCELABLE_AUTHORIZE_RESPONSE";
    //Error Handling
    public static final String KEY_INVALID_GRANT = "INVALID_GRANT";

    //alert Constants
    public static final String KEY_ALLOWED_DOMAIN = "KEY_ALLOWED_DOMAIN";
    public static final String KEY_APP_ID = "appid";
    /**
     * grant_type, authorization_code and refresh_token are OAuth 2.0 token-request names; in a
     * body of CONTENT_TYPE_X_FORM_URLENCODED each pair is written key=value and pairs are joined
     * by &, as in grant_type=authorization_code.
     */
    public static final String KEY_GRANT_TYPE = "grant_type";
    public static final String AUTHORIZATION_CODE = "authorization_code";
    public static final String KEY_ALERT_FRAGMENT_TO_LOAD = "alert_fragment_to_load";
    public static final String THRESHOLD_AMOUNT = "ThresholdAmount";

    public static final String KEY_REFRESH_TOKEN = "refresh_token";

    /**
     * Charset name for String.getBytes and new String; passing a name instead of a Charset object
     * makes those calls declare UnsupportedEncodingException, although every Java platform must
     * support UTF-8.
     */
    public static final String UTF_8 = "UTF-8";
    /**
     * Standard algorithm names: SHA_256 for MessageDigest.getInstance, which returns a 32-byte
     * digest, and HMAC_SHA256_ALGORITHM for Mac.getInstance and SecretKeySpec. A misspelled name
     * makes getInstance throw NoSuchAlgorithmException.
     */
    public static final String SHA_256 = "SHA-256";
    public static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";
    /**
     * Base for Integer.toString and Integer.parseInt: 255 becomes ff and ff parses back to 255;
     * the output has no leading zeros, so 10 becomes the single digit a.
     */
    public static final int RADIX_HEX = 16;
    public static final String KEY_PRIMARY = "Primary";
    public static final String KEY_DYNAMIC = "KEY_DYNAMIC";
    public static final String KEY_EXPLICIT = "KEY_EXPLICIT";
    public static final String KEY_UNDEFINED = "UNDEFINED";

    public final static String KEY_DEVICE = "deviceInfo";
    public final static String KEY_DEVICE_ID = "deviceID";
    public static final String KEY_VALIDATOR = "KEY_VALIDATION";
    public static final int REQUEST_CODE_ADD_FUND = 215;
    public static final String KEY_MOTHERS_MAIDEN_NAME = "mothersMaidenName";
    public static final String KEY_BIRTHDATE = "birthDate";
    public static final String KEY_SSN_FULL = "ssnFull";
    public static final String KEY_SSN_LAST_FOUR = "ssnLastFourOnly";

    public static final String KEY_TEXT_FIELD = "KEY_TEXT_FIELD";
    public static final int MAX_ACCOUNT_BALANCE_COUNT = 2;

    public static final String KEY_VCO_COUNTRY = "country";
    public static final String KEY_VCO_LOCALE = "locale";
    public static final String KEY_ISSUER_BID = "issuerBID";
    public static final String KEY_VCO_ENABLED_CARDS = "vcoEnabledCards";
    public static final String KEY_VCO_FRAGMENT_NAME = "vcoSamlFragmentName";
    public static final String KEY_VCO_MULTI_BID = "vcoMultiBid";
    public static final String KEY_VCO_PAN_GUIDS_LIST = "vcoPanGuidsList";
    public static final String KEY_VCO_SAML_RESPONSE = "vcoSamlResponse";
    public static final String KEY_VCO_TERMS_GUIDS_LIST = "vcoTermsGuidsList";
    /**
     * Hyphenated language tags, the form Locale.forLanguageTag reads; they differ from
     * DEFAULT_ENGLISH_LOCALE and DEFAULT_SPANISH_LOCALE only in the separator, so comparing
     * strings across the two styles fails.
     */
    public static final String VCO_LOCALE_DEFAULT_US = "en-US";
    public static final String VCO_LOCALE_SPANISH_US = "es-US";

    //VCO JavaScript bridge
    public static final String VCO_JS_AFTER_CANCEL_CALLBACK = "afterCancel";
    public static final String VCO_JS_FIRST_SCREEN_LOAD_CALLBACK = "onFirstScreenLoad";
    public static final String VCO_JS_FLASH_DATA = "application/x-shockwave-flash";
    public static final String VCO_JS_REDIRECT_CALLBACK = "redirectButtonClick";
    public static final String VCO_JS_TO_NATIVE_CALLBACK = "vco";
    public static final String VCO_JS_UTF_STANDARD = "utf-8";

    public static final String LOCATOR_24_TEXT = "24";
    public static final String LOCATOR_24_HOUR_WORK_TIMING = "24 hours";
    public static final String LOCATOR_DEFAULT_WORK_TIMING = "---";
    public static final String KEY_START = "start";
    public static final String KEY_COUNT = "count";
    public static final String KEY_YES = "Y";
    /**
     * Comma then space, so joining A and B with it gives A, B.
     */
    public static final String SPACE_SEPARATOR_WITH_COMMA = ", ";

    //Locator Service
    public static final String KEY_SINGLE_LINE_ADDRESS = "singleLineAddress";
    public static final String KEY_LOCATION = "location";
    /**
     * Anchored at both ends, it matches only text made wholly of ordinary space characters, any
     * number of them; a single tab, newline or other character makes String.matches return false.
     */
    public static final String WHITESPACE_REGEX = "^[\\ ]*$";

    public static final String KEY_CREDENTIAL_TYPE = "credentialType";
    public static final String PASSWORD_CREDENTIAL_TYPE = "PASSWORD";
    public static final String VALUE_CREDENTIAL_TYPE = "PIN";
    public static final String PIN_MIN = "PIN_MIN";
    public static final String PIN_MAX = "PIN_MAX";

    //Application Links Specific
    public static final String APP_LINK_FEATURE_LINK_SEPERATOR = "-";
    /**
     * As a regular expression the escaped underscore matches one literal underscore, so
     * SETUP_PAY_IN_STORE run through replaceAll with it and the hyphen separator, then
     * lower-cased, gives setup-pay-in-store, the text of APP_LINK_SETUP_PAY_IN_STORE.
     */
    public static final String APP_LINK_FEATURE_LINK_REGEX = "\\_";
    /**
     * App-link paths in this group are lower-case words joined by hyphens, except
     * APP_LINK_SETUP_PAY_IN_STORE_MENU, which keeps the upper-case underscore form.
     */
    public static final String APP_LINK_UNSUPPORTED = "unsupported-feature";
    public static final String APP_LINK_HELP = "help";
    public static final String APP_LINK_TERMS_PRIVACY = "terms-privacy";
    public static final String APP_LINK_ABOUT = "about";
    public static final String APP_LINK_DELETE_PROFILE = "delete-profile";
    public static final String APP_LINK_EDIT_CARD = "edit-card";
    public static final String APP_LINK_SET_MESSAGE_LANG = "set-message-lang";
    public static final String APP_LINK_USE_TOUCH_ID = "use-touch-id";
    public static final String APP_LINK_TRAN_HISTORY = "trx-history";
    public static final String APP_LINK_PAY_IN_STORE = "pay-in-store";
    public static final String APP_LINK_SETUP_PAY_IN_STORE = "setup-pay-in-store";
    public static final String APP_LINK_WHY_PAY_IN_STORE = "why-pay-in-store";
    public static final String APP_LINK_SETUP_PAY_IN_STORE_MENU = "SETUP_PAY_IN_STORE";

    public static final String APP_LINK_ADD_FUNDS = "add-funds";
    public static final String APP_LINK_ADD_CARD = "add-card";
    public static final String APP_LINK_QUICK_ALERTS = "quick-alerts";
    public static final String APP_LINK_SUSPEND_CARD = "suspend-card";
    public static final String APP_LINK_REACTIVATE_CARD = "reactivate-card";

    public static final String APP_LINK_LINK_CARD = "link-card";
    public static final String APP_LINK_DDA = "dda";
    public static final String APP_LINK_VCO = "vco";
    public static final String APP_LINK_CREDIT_PAYMENT_INFO = "credit-payment-info";
    public static final String APP_LINK_TRAVEL = "travel";
    public static final String APP_LINK_3DS = "3ds";

    public static final String APP_LINK_LOCATOR = "locator";

    public static final String APP_LINK_CARD_CONTROLS = "card-controls";
    public static final String APP_LINK_ALERTS = "alerts";

    public static final String APP_LINK_ATM_CODE = "atm-code";

    public static final String APP_LINK_USER_PROFILE = "user-profile";
    public static final String APP_LINK_LOGIN = "login";
    public static final String APP_LINK_QUICK_ACCESS = "quick-access";

    public static final String APP_LINK_LOAD_CHECKS = "load-checks";

    public static final String APP_LINK_LOYALTY = "loyalty";

    //Pay with Program
    public static final String KEY_IS_CREATE_ACCNT_FLOW = "KEY_IS_CREATE_ACCNT_FLOW";
    public static final String KEY_IS_POST_LOGIN_FLOW = "KEY_IS_POST_LOGIN_FLOW";
    public static final String KEY_IS_DI_FLOW = "KEY_IS_DI_FLOW";
    public static final String EXTRA_DI_USER_DETAILS = "EXTRA_DI_USER_DETAILS";
    public static final String EXTRA_DI_USER_CARD_DETAILS = "EXTRA_DI_USER_CARD_DETAILS";
    public static final String KEY_PARCELABLE_DI_USER_DETAILS_RESPONSE = "KEY_PARCELABLE_DI_USER_DETAILS_RESPONSE";
    public static final String KEY_PARCELABLE_DI_CARD_DETAILS_RESPONSE = "KEY_PARCELABLE_DI_CARD_DETAILS_RESPONSE";
    public static final String KEY_PARCELABLE_PIN_DETAILS_RESPONSE = "KEY_PARCELABLE_PIN_DETAILS_RESPONSE";

    //App Rate Review
    public static final int REMIND_ME_LATER_TRIGGERABLE_DAYS = 3;
    /**
     * Equal to REMIND_ME_LATER_TRIGGERABLE_DAYS by value only; as separate fields, changing the
     * login count leaves the reminder days as they are.
     */
    public static final int USER_LOGGED_IN_THREE_TIMES = 3;
    public static final String KEY_SHOW_APP_RATE_REVIEW = "KEY_SHOW_APP_RATE_REVIEW";
    /**
     * Its 1111 differs from the 1112 of MSG_SHOW_SESSION_TIMEOUT_WARNING_DIALOG, so a handler
     * switching on the message code keeps the rate prompt and the timeout warning apart.
     */
    public static final int MSG_SHOW_APP_RATE_ON_ALERTS = 1111;

    //Secure Signature

    public static final String KEY_MONOTONIC_COUNTER = "encryptedMonotonicCounter";

    //Temp Instrument
    public static final String TEMP_PARTNER_CONSUMER_PAYMENT_INSTRUMENT = "TEMP_PARTNER_CONSUMER_PAYMENT_INSTRUMENT";

    //Custom Features Response
    public final static String KEY_VCO_BID = "vcoBid";
    public final static String KEY_FEATURE_GUID = "KEY_FEATURE_GUID";


    //Alert Details
    public final static String KEY_FEATURE_CD = "KEY_FEATURE_CD";

    //Consumer Payment Instrument
    public static final int REQUEST_CODE_CBP_VERIFY_IDENTITY = 206;

    //Session Timeout warning
    public static final String ACTION_SESSION_TIME_OUT_WARNING = "ACTION_SESSION_TIME_OUT_WARNING";
    public static final int MSG_SHOW_SESSION_TIMEOUT_WARNING_DIALOG = 1112;

    /**
     * Follows the run of request codes from 2356 to 2359 and stays distinct from all of them.
     */
    public static final int REQUEST_CODE_REVIEW_CARD_SUCCESS = 2360;

    //cbp csr
    public static final String KEY_GSM_MESSAGE = "gsm_message";
    public final static String KEY_CARD_DETAILS_CREATE_ACCNT_FLOW = "KEY_CARD_DETAILS_CREATE_ACCNT_FLOW";
    public final static String KEY_IS_ENROLLOPTIONS_FLOW = "KEY_IS_ENROLLOPTIONS_FLOW";
    public static final String CTC_NOT_ENROLLED = "NOT_ENROLLED";
    public static final String KEY_IS_YELLOW_PATH = "key_is_yellow_path_card";
    public static final String KEY_ALWAYS_ON_SUGGESTION = "alwaysOnSuggestion";


    public final static String KEY_SUCCESS_MESSAGE = "success_message";

    public static final String KEY_EDIT = "KEY_EDIT";

    /**
     * 4096 is 2 to the 12th; as a byte array length it gives 4 KiB chunks, so copying a 10000-byte
     * stream takes at least three reads, since each read returns at most 4096 bytes.
     */
    public static final int BUFFER_SIZE = 4096;

    public static final String FEATURE_DYNAMIC_AUTH ="authorization" ;
    public static final String FEATURE_DYNAMIC_PAYLOAD = "payload";
    public static final String FEATURE_HEADER_POP = "X-AUTHENTICATED-MESSAGE";
    public static final String KEY_SUPPRESS_GSM = "KEY_SUPPRESS_GSM";
    public static final String HIDE_ACCOUNT_LINK = "HIDE_ACCOUNT_LINK";

    //Listing My cards View
    public static final String YES = "yes";

    //QuickAccess - watch
    public static final String KEY_SELECTED_STATE_CODE = "KEY_SELECTED_STATE_CODE";
    public static final String US_CURRENCY_CODE = "USD";
    public static final String VALUE_CURRENCY_DOLLAR = "$";
    /**
     * With VALUE_CURRENCY_DOLLAR and CHAR_FULL_STOP it renders a whole amount with cents: $, 5, a
     * full stop and 00 give $5.00.
     */
    public static final String ZERO_CENTS = "00";

    public static final  String ACCESS_TOKEN = "access_token";
    public static final  String PARTIAL_ACCESS_TOKEN = "partial_access_token";
    public static final  String TWO_FACTOR_AUTH = "two_factor_auth";
    public static final  String AUTHORIZED_AUTHORIZATION_CODE = "authorized_authorization_code";
    public static final String KEY_ADDITIONAL_AUTH_REQUIRED = "KEY_ADDITIONAL_AUTH_REQUIRED";
    public static final String KEY_STEP_UP_OPTIONS = "KEY_STEP_UP_OPTIONS";

    /**
     * The stored key spells a lower-case i, unlike the field name; lookups go by the value, not by
     * the field's name.
     */
    public static final String KEY_IMainMenuDataManager = "KEY_iMainMenuDataManager";

    //QuickAccess - Primary account
    public static final String KEY_PREVIOUS_SCREEN_CODE = "KEY_PREVIOUS_SCREEN_CODE";
    public static final String SERVER_AUTHORIZATION = "Server-Authorization";
    public static final String US_COUNTRY_CODE = "US";
    public static final String KENYA_COUNTRY_CODE = "KE";

    public static final String OTP_EXPIRY = "OTP EXPIRED";

    public final static String KEY_PAN_GUID = "KEY_PAN_GUID";
    public static final String KEY_TRANSACTION_TYPE = "transaction_type";
    public static final String TRANSACTION_PENDING = "Pending";
    public static final String TRANSACTION_POSTED = "Posted";

    //Travel Notice alerts Subscription Specific

    public static final String KEY_LAUNCH_TRAVEL_NOTICES = "KEY_LAUNCH_TRAVEL_NOTICES";

    public static final String KEY_ITINERARY = "KEY_ITINERARY";
    public static final String ITINERARY_DELETED = "ITINERARY_DELETED";

    //Suspend / Unsuspend
    public final static String SUSPEND = "Suspend";
    public static final String FROZEN = "Frozen";
    public static final String UNVERIFIED = "Unverified";


    //AddFunds
    public final static String KEY_DIGITAL_ISSUED_CARD = "KEY_DIGITAL_ISSUED_CARD";
    public static final String GET_FEE_QUERY_ALIAS_ID = "aliasId";
    public static final String GET_FEE_QUERY_ALIAS_ID_UNLOAD_FUND = "fundingAccountAliasId";
    public static final String GET_FEE_QUERY_AMOUNT = "loadAmount";
    public static final String GET_FEE_QUERY_AMOUNT_UNLOAD_FUND = "unloadAmount";
    public static final String GET_FEE_QUERY_CARD_ID = "cardID";

    //Payment Status Specific
    public final static String STATUS_SUCCESS = "SUCCESS";
    public final static String STATUS_FAILURE = "FAILURE";

    //Token Replenishment Start
    public final static String TOKEN_REPLENISH_ACTION_FROM_VDCA = "com.pelvinex.vdca.action.TOKEN.REPLENISH";
    /**
     * Adds .ALARM to the action above, so an intent filter for one action does not match the other
     * and each trigger needs its own filter entry.
     */
    public final static String TOKEN_REPLENISH_ACTION_FROM_ALARM_SCHEDULER = "com.pelvinex.vdca.action.TOKEN.REPLENISH.ALARM";
    public static final String TOKEN_REPLENISH_JOB_ID = "TOKEN_REPLENISH_JOB_ID";
    public static final String TOKEN_REPLENISH_ALARM_ID = "TOKEN_REPLENISH_JOB_ID";
    public static final String KEY_PARCELABLE_ACTIVATION_CODE_RESPONSE = "KEY_PARCELABLE_ACTIVATION_CODE_RESPONSE";
    public final static String TOKEN_INVALID_MESSAGE = "Token Invalid";

    public final static String MOBILE_AREA_CODE_USA = "001";
    /**
     * Prefix for a dial URI: Uri.parse of tel: followed by a number, sent with ACTION_DIAL, opens
     * the dialer with that number; no slashes follow the colon.
     */
    public static final String KEY_TEL = "tel:";

    public final static String KEY_PASSWORD_TYPE = "passwordType";

    /**
     * Drawable resource names rather than IDs; Resources.getIdentifier with the drawable type
     * turns them into IDs and returns 0 when no drawable has that name.
     */
    public static final String DELETE_DRAWABLE_STR = "ic_delete";
    public static final String CLEAR_DRAWABLE_STR = "ic_clear";

    public static final String INTENT_ACTION_APP_LINKS_UPDATED = "INTENT_ACTION_APP_LINKS_UPDATED";

    public final static String KEY_FROM_TUTORIAL = "fromTutorial";
    public static final String KEY_SPECIFIC_TAB = "specificTab";

    public static final String ISSUER_PAY_NAME = "ISSUER_PAY_NAME";
    public static final String KEY_VTNS_GET_STARTED_SHOWN = "KEY_VTNS_GET_STARTED_SHOWN";

    public static final String ANDROID_PLATFORM = "ANDROID";
    public final static String SEND_TEXT = "Send ";
    public static final String KEY_NONCE_SBOX = "nonceSBoxDetails";
    public static final String KEY_LLUDHN = "lludhn";

    //Amount only view
    public static final String KEY_ORIGINATING = "KEY_ORIGINATING";
    public static final String EXTRA_SELECTED_CONTACT = "EXTRA_SELECTED_CONTACT";

    //availability in different locales
    public static final String HTML_NON_BREAKING_SPACE = "&nbsp;";
    public static final char COLON_CHARACTER = ':';

    public static final int TIME_REQUEST_TIMEOUT = 60;

    //Forgot Password
    public static final String PASSWORD_RESET = "SELF_SERVICE_RESET_PASSWORD";

    /**
     * Held as text rather than int, so they can go straight into string-valued parameters;
     * arithmetic on them needs Integer.parseInt first.
     */
    public static final String MAX_LOCATIONS_COUNT = "15";
    public static final String KEY_LOCATIONS_LIST = "locations";
    public static final String KEY_LOCATION_TYPES_LIST = "locationTypes";
    public static final String LOCATIONS_SEARCH_INDEX = "0";

    public final static String NOT_AVAILABLE = "NA";

    public static final String KEY_SELECTED_ISSUER_LOCATION_TYPES = "selectedIssuerLocationTypes";
    public static final String KEY_SELECTED_NON_ISSUER_LOCATION_TYPES = "selectedNonIssuerLocationTypes";
    //Country
    public static final String KEY_SELECTED_COUNTRY = "KEY_SELECTED_COUNTRY";

    public static final String KEY_CACHED_COUNTRY_LIST = "KEY_CACHED_COUNTRY_LIST";

    //Terms and conditions
    public static final String KEY_TERMS_AND_CONDITIONS_ID = "key_terms_conditions_id";
    public static final String TERMS_GUID = "TERMS_GUID";
    public static final String KEY_RDC_TERMS_GUID = "TERMS_GUID";
    public static final String KEY_RDC_TERMS_URL = "TERMS_URL";
    public static final String TYPE_PRIVACY_POLICY = "PR";
    public static final String TYPE_TERMS_CONDITIONS = "EC";

    //Alerts specific
    public static final String LOW_BALANCE_THRESHOLD = "0";
    /**
     * Underscore-joined language and country, unlike the hyphen form of VCO_LOCALE_DEFAULT_US;
     * Locale.forLanguageTag does not read this form as language plus country.
     */
    public static final String DEFAULT_ENGLISH_LOCALE = "en_US";

    public static final String DEFAULT_SPANISH_LOCALE = "es_US";
    public static final int DEFAULT_MANUAL_PAY_COUNT = 0;
    public static final String VALUE_ON = "On";
    public static final String VALUE_OFF = "Off";
    /**
     * Labels ending in a colon and a space, so appending a value gives text such as Entry Value:
     * 5.
     */
    public static final String VALUE_ENTRY = "Entry Value: ";
    public static final String VALUE_EXIT = "Exit Value: ";

    public static final String KEY_IS_APP_IN_FOREGROUND = "KEY_IS_APP_IN_FOREGROUND";
    public static final String KEY_LOGOUT_EVENT_TYPE = "KEY_LOGOUT_EVENT_TYPE";
    public static final String GET_USER_DETAILS_RESPONSE_KEY = "vuser";
    public static final String PERMISSION_EXPLAINER_CONTINUE_BTN = "Permission Explainer Continue Button";

    //Input type values for password fields
    public static final int TYPE_NUMBER_PASSWORD_FIELD = 18;
    /**
     * Raw InputType flag sums: 18 is TYPE_CLASS_NUMBER (2) plus TYPE_NUMBER_VARIATION_PASSWORD
     * (16), and 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128); setInputType
     * with either gives a masked numeric or text field.
     */
    public static final int TYPE_TEXT_PASSWORD_FIELD = 129;


    /**
     * Neither final nor a compile-time constant, so the field can be reassigned and the set
     * changed from any class; it starts empty when this class initializes, keeps each string once
     * and lives only in memory. HashSet has no locking of its own.
     */
    public static Set<String> userSet = new HashSet<>();

    //Country with Numeric Code List
    public static final String COUNTRY_NUMERIC_CODE = "254";
    public static final String MILES = "Miles";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_USERNAME_TYPE = "usernameType";

    public static final String DUMMY_GCM_TOKEN = "DUMMYGCMTOKENDUMMYGCMTOKENDUMMYGCMTOKENDUMMYGCMTOKEN";

    public static final String ERROR_MESSAGE = "message";
    /**
     * Two above REQUEST_CODE_PAYMENT_SUCCESS and used by no other request code in this class.
     */
    public static final int REQUEST_CODE_ADDITIONAL_INFO = 9028;
    /**
     * These four values lie in the alpha range of View.setAlpha, where 0 is invisible and 1 fully
     * opaque; 0.6 leaves a view at sixty percent opacity.
     */
    public final static float ALPHA_SEMI_OPAQUE_VALUE = 0.6f;
    public final static float ALPHA_TRANSPARENT_VALUE = 1.0f;
    public static final float FULLY_OPAQUE = 1.0f;
    public static final float SEMI_TRANSPARENT = 0.5f;
    /**
     * Must stay declared above the static block that fills it: static initializers run in source
     * order, and a block that uses the field before its declaration does not compile.
     */
    private static final HashSet<String> MAP_US_STATES = new HashSet<>();

    static {
        // Fifty-one codes through WY, the states plus DC, then five territory codes, 56 in all,
        // each two upper-case letters. HashSet.contains is case-sensitive, so ca is not found, and
        // iteration follows hashing, not the order added here.
        MAP_US_STATES.add("AK");
        MAP_US_STATES.add("AL");
        MAP_US_STATES.add("AR");
        MAP_US_STATES.add("AZ");
        MAP_US_STATES.add("CA");
        MAP_US_STATES.add("CO");
        MAP_US_STATES.add("CT");
        MAP_US_STATES.add("DE");
        MAP_US_STATES.add("DC");
        MAP_US_STATES.add("FL");
        MAP_US_STATES.add("GA");
        MAP_US_STATES.add("HI");
        MAP_US_STATES.add("ID");
        MAP_US_STATES.add("IL");
        MAP_US_STATES.add("IN");
        MAP_US_STATES.add("IA");
        MAP_US_STATES.add("KS");
        MAP_US_STATES.add("KY");
        MAP_US_STATES.add("LA");
        MAP_US_STATES.add("ME");
        MAP_US_STATES.add("MD");
        MAP_US_STATES.add("MA");
        MAP_US_STATES.add("MI");
        MAP_US_STATES.add("MN");
        MAP_US_STATES.add("MS");
        MAP_US_STATES.add("MO");
        MAP_US_STATES.add("MT");
        MAP_US_STATES.add("NE");
        MAP_US_STATES.add("NV");
        MAP_US_STATES.add("NH");
        MAP_US_STATES.add("NJ");
        MAP_US_STATES.add("NM");
        MAP_US_STATES.add("NY");
        MAP_US_STATES.add("NC");
        MAP_US_STATES.add("ND");
        MAP_US_STATES.add("OH");
        MAP_US_STATES.add("OK");
        MAP_US_STATES.add("OR");
        MAP_US_STATES.add("PA");
        MAP_US_STATES.add("RI");
        MAP_US_STATES.add("SC");
        MAP_US_STATES.add("SD");
        MAP_US_STATES.add("TN");
        MAP_US_STATES.add("TX");
        MAP_US_STATES.add("UT");
        MAP_US_STATES.add("VT");
        MAP_US_STATES.add("VA");
        MAP_US_STATES.add("WA");
        MAP_US_STATES.add("WV");
        MAP_US_STATES.add("WI");
        MAP_US_STATES.add("WY");
        MAP_US_STATES.add("AS");
        MAP_US_STATES.add("GU");
        MAP_US_STATES.add("MP");
        MAP_US_STATES.add("PR");
        MAP_US_STATES.add("VI");
    }



    /**
     * Returns the set object itself, not a copy, so every caller shares the same 56 codes and any
     * add or remove through the result changes what later callers see; membership is checked with
     * contains on an upper-case code.
     */
    public static HashSet<String> getUsStateCodes() {
        return MAP_US_STATES;
    }

    /**
     * Declared above its static block for the same source-order reason as MAP_US_STATES; it shares
     * no code with the US set, so a code belongs to at most one of the two.
     */
    private final static HashSet<String> MAP_CANADIAN_PROVINCES = new HashSet<>();

    static {
        // Ten provinces and three territories, 13 codes. CA is not among them although
        // ISO_CODE_CANADA is CA: that names the country, while in the US set CA is a state, so a
        // region code must be checked against the set of the country already chosen.
        MAP_CANADIAN_PROVINCES.add("NL");
        MAP_CANADIAN_PROVINCES.add("PE");
        MAP_CANADIAN_PROVINCES.add("NS");
        MAP_CANADIAN_PROVINCES.add("NB");
        MAP_CANADIAN_PROVINCES.add("QC");
        MAP_CANADIAN_PROVINCES.add("ON");
        MAP_CANADIAN_PROVINCES.add("MB");
        MAP_CANADIAN_PROVINCES.add("SK");
        MAP_CANADIAN_PROVINCES.add("AB");
        MAP_CANADIAN_PROVINCES.add("BC");
        MAP_CANADIAN_PROVINCES.add("YT");
        MAP_CANADIAN_PROVINCES.add("NT");
        MAP_CANADIAN_PROVINCES.add("NU");
    }

    /**
     * Like getUsStateCodes, it hands out the shared set itself, so changes made through the result
     * reach every later caller.
     */
    public static HashSet<String> getCanadianProvinceCodes() {
        return MAP_CANADIAN_PROVINCES;
    }

    /**
     * Private and the class is final, so no instance or subclass can be created; every member is
     * reached statically.
     */
    private Constants() {
        // No explicit implementation required for a private empty constructor
    }

    /**
     * Region names with their capitals and spaces as written, one array per country name above;
     * final fixes only the array reference, so an element can still be assigned, and every reader
     * sees that change.
     */
    public static final String[] COUNTRY_UK_STATES = {"England", "Guernsey", "Isle of Man", "Jersey",
            "Northern Ireland", "Scotland", "Wales"};
    public static final String[] COUNTRY_FRANCE_STATES = {"Saint Martin", "Saint Barthelemy"};
    public static final String[] COUNTRY_FINLAND_STATES = {"Aland Islands"};

}
