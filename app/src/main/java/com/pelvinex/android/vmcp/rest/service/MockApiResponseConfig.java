/*
 * Pairs a path and HTTP method with a bundled JSON asset for offline replies. Every constant
 * reports status 200 and no extra headers, so only the three constructor values vary. Paths must
 * match exactly what sanitizeUrlForMockLocation produces, or a request will not line up with its
 * entry. Some constants repeat a path and method and differ only in the asset, so the body served
 * depends on the constant chosen, not on the request alone.
 */
package com.pelvinex.android.vmcp.rest.service;

import java.util.HashMap;

/**
 * The offline answers OfflineClient serves: each names the request path as
 * MockApiUtils.sanitizeUrlForMockLocation leaves it (ids read "id"), the method, the status and the
 * asset that holds the JSON body. Several answers share one asset; "empty.json" is an empty object.
 */
public enum MockApiResponseConfig {
    /**
     * Segments after apps, users and paymentInstruments are written as id; pin and settings follow
     * an id rather than a holder name, so the sanitizer leaves them as they are.
     */
    GET_PIN_SETTINGS("/dps/apps/id/users/id/paymentInstruments/id/pin/settings", "GET", "offline/vmcp/empty.json"),
    CREATE_PIN("/dps/apps/id/users/id/paymentInstruments/id/pin", "POST", "offline/vmcp/empty.json"),
    EDIT_PIN("/dps/apps/id/users/id/paymentInstruments/id/pin", "PUT", "offline/vmcp/empty.json"),
    /**
     * device is not a holder name, so v3 and registration stay as written.
     */
    DDT_REGISTER("/dps/apps/id/device/v3/registration", "POST", "offline/vmcp/empty.json"),
    APP_DEVICE_RULES_CHECK("/dps/vapps/id/appdevices", "POST", "offline/vmcp/empty.json"),
    /**
     * Under vapps this path has two ids, one after vapps and one after versions;
     * DAS_GET_FEATURES_WITH_SSO and DAS_GET_FEATURES_WITH_DI further down repeat this path, method
     * and asset exactly.
     */
    APP_DEVICE_FEATURES_CHECK("/dps/vapps/id/versions/id/details", "GET", "offline/vmcp/empty.json"),
    /**
     * One of the few entries with its own asset; most answer with empty.json.
     */
    TERMS_CHECK("/dps/apps/id/terms", "GET", "offline/vmcp/terms.json"),
    ENROLL_URL("/dps/apps/id/enrollment", "POST", "offline/vmcp/empty.json"),
    USER_DETAILS_ENROLL("/dps/apps/id/users/id", "GET", "offline/vmcp/empty.json"),
    IDENTITY_VERIFICATION("/dps/apps/id/oauth2/token/idv", "POST", "offline/vmcp/empty.json"),
    /**
     * login.json backs every token endpoint: this one, TOKEN_REFRESH, EXCHANGE_ID_TOKEN,
     * DI_AUTH_CODE_URL and ACCESS_TOKEN_FOR_X_AUTH_CODE.
     */
    LOGIN_API("/dps/apps/id/oauth2/token", "POST", "offline/vmcp/login.json"),
    /**
     * Paths under apn contain no holder segment, so nothing in them is rewritten to id.
     */
    TOKEN_REFRESH("/apn/vdca-mobile/oauth2/token/renewal", "POST", "offline/vmcp/login.json"),
    APP_DEVICE_USER_BIND("/dps/vapps/id/appdeviceusers/bind", "POST", "offline/vmcp/empty.json"),
    /**
     * Five GET entries share this path: three point at cards.json and two at no_cards.json, so the
     * constant picked decides whether the user appears to have cards.
     */
    GET_PAYMENT_INSTRUMENTS_RESPONSE("/dps/apps/id/users/id/paymentInstruments/v2", "GET", "offline/vmcp/cards.json"),
    GET_PAYMENT_INSTRUMENTS_RESPONSE_CARD_VERIFICATION("/dps/apps/id/users/id/paymentInstruments/v2", "GET", "offline/vmcp/cards.json"),
    GET_PAYMENT_INSTRUMENTS_EMPTY("/dps/apps/id/users/id/paymentInstruments/v2", "GET", "offline/vmcp/no_cards.json"),
    GET_ONE_PAYMENT_INSTRUMENT_RESPONSE("/dps/apps/id/users/id/paymentInstruments/v2", "GET", "offline/vmcp/cards.json"),
    GET_NO_PAYMENT_INSTRUMENT_RESPONSE("/dps/apps/id/users/id/paymentInstruments/v2", "GET", "offline/vmcp/no_cards.json"),
    /**
     * Same path as the GETs above; only the method separates adding a card from listing cards.
     */
    ADD_PAYMENT_INSTRUMENT("/dps/apps/id/users/id/paymentInstruments/v2", "POST", "offline/vmcp/empty.json"),
    CBP_ENROLL_DEVICE("/dps/apps/id/devices/enroll", "PUT", "offline/vmcp/empty.json"),
    CBP_ENCRYPT_PERSO_DEVICE("/dps/apps/id/devices/encPersoData/v2", "POST", "offline/vmcp/empty.json"),
    /**
     * The v2 suffix separates this entry from REQUEST_PROVISION below; both write the segment
     * after paymentInstruments as id.
     */
    REQUEST_PROVISION_WITH_ODA_DATA("/dps/apps/id/paymentInstruments/id/provisionedTokens/v2", "POST", "offline/vmcp/empty.json"),
    REQUEST_PROVISION("/dps/apps/id/paymentInstruments/id/provisionedTokens", "POST", "offline/vmcp/empty.json"),
    CONFIRM_PROVISION("/dps/apps/id/provisionedTokens/id/confirmProvisioning", "PUT", "offline/vmcp/empty.json"),
    PROVISION_DETAILS("/dps/apps/id/paymentInstruments/id/provisionDetails", "GET", "offline/vmcp/empty.json"),
    GET_TOKEN_INFO("/dps/apps/id/provisionedTokens/id", "GET", "offline/vmcp/empty.json"),
    /**
     * tokenInfo follows paymentInstruments yet stays as written, because the sanitizer excludes it
     * by name; without that exclusion this path would read paymentInstruments/id.
     */
    GET_TOKEN_STATUS_CHECK("/dps/apps/id/paymentInstruments/tokenInfo", "GET", "offline/vmcp/empty.json"),
    GET_BALANCES("/dps/apps/id/users/id/paymentInstruments/id/balances", "GET", "offline/vmcp/balances.json"),
    GET_ACCOUNTS("/dps/apps/id/users/id/paymentInstruments/id/accounts", "GET", "offline/vmcp/empty.json"),
    GET_ALERTS_CONFIG("/dps/apps/id/users/id/paymentInstruments/id/alerts/v2", "GET", "offline/vmcp/empty.json"),
    GET_TRANSACTION_HISTORY("/dps/apps/id/users/id/paymentInstruments/id/transactions", "GET", "offline/vmcp/empty.json"),
    /**
     * quickaccess is the other name-based exclusion, which is why this entry keeps the word
     * instead of id.
     */
    QUICK_ACCESS_BALANCE("/dps/apps/id/users/id/paymentInstruments/quickaccess", "GET", "offline/vmcp/quick_access.json"),
    CREATE_PASSCODE("/dps/apps/id/users/id/credentials", "POST", "offline/vmcp/empty.json"),
    GET_PASSCODE("/dps/apps/id/users/id/credentials", "GET", "offline/vmcp/empty.json"),
    DELETE_PASSCODE("/dps/apps/id/users/id/credentials", "DELETE", "offline/vmcp/empty.json"),
    UPDATE_PASSCODE("/dps/apps/id/users/id/changeCredential", "PATCH", "offline/vmcp/empty.json"),
    RESOURCE_VALIDATOR("/dps/apps/id/resourceValidators", "GET", "offline/vmcp/empty.json"),
    ADD_FUNDS_GET_ACCOUNTS("/dps/apps/id/users/id/paymentInstruments/id/load/v2", "GET", "offline/vmcp/empty.json"),
    ADD_FUNDS_LOAD("/dps/apps/id/users/id/paymentInstruments/id/load/v2", "POST", "offline/vmcp/empty.json"),
    /**
     * features is not a holder, so RDC after it stays as written, as VCO does further down.
     */
    RDC_GET_TERMS_CONDITIONS("/dps/apps/id/users/id/features/RDC/terms", "GET", "offline/vmcp/empty.json"),
    RDC_ACCEPT_TERMS("/dps/apps/id/users/id/features/RDC/acceptTerms", "POST", "offline/vmcp/empty.json"),
    GET_RDC_PARAMS("/dps/apps/id/users/id/paymentInstruments/id/rdc", "GET", "offline/vmcp/empty.json"),
    SUSPEND_REACTIVATE_CARD("/dps/apps/id/users/id/paymentInstruments/id/status", "PATCH", "offline/vmcp/empty.json"),
    VCO_GET_TERMS_URI("/dps/apps/id/features/VCO/terms", "GET", "offline/vmcp/empty.json"),
    VCO_GET_SAML_URI("/dps/apps/id/users/id/provision/vco/saml", "POST", "offline/vmcp/empty.json"),
    TOUCH_CONFIRMATION("/dps/apps/id/users/id/touchConfirmation", "POST", "offline/vmcp/empty.json"),
    /**
     * Neither this path nor the next has a holder segment, so both keep every part as written.
     */
    ESTABLISH_TRUST("/apn/vdca-mobile/oidc/requests", "POST", "offline/vmcp/empty.json"),
    AUTHORIZE_REQUEST("/mockbank/cxf/visa/openidconnect/authorize", "POST", "offline/vmcp/empty.json"),
    EXCHANGE_ID_TOKEN("/apn/vdca-mobile/oauth2/token", "POST", "offline/vmcp/login.json"),
    PARTNER_ENROLL("/dps/apps/id/partnerConsumer/enroll", "POST", "offline/vmcp/empty.json"),
    /**
     * Four GETs share the partnerConsumer list path, three with cards.json and one with
     * no_cards.json; partnerConsumer follows the user id, not a holder name, so it stays.
     */
    PARTNER_GET_CARDS("/dps/apps/id/users/id/partnerConsumer/paymentInstruments/v2", "GET", "offline/vmcp/cards.json"),
    PARTNER_GET_CARDS_FOR_RETURNING("/dps/apps/id/users/id/partnerConsumer/paymentInstruments/v2", "GET", "offline/vmcp/cards.json"),
    PARTNER_GET_CARDS_NON_DI("/dps/apps/id/users/id/partnerConsumer/paymentInstruments/v2", "GET", "offline/vmcp/cards.json"),
    PARTNER_EMPTY_ISSUER_RESPONSE("/dps/apps/id/users/id/partnerConsumer/paymentInstruments/v2", "GET", "offline/vmcp/no_cards.json"),
    PARTNER_ADD_CARD("/dps/apps/id/users/id/partnerConsumer/paymentInstruments/v2", "POST", "offline/vmcp/empty.json"),
    ACCEPT_TERMS("/dps/apps/id/oauth2/token/tnc", "POST", "offline/vmcp/empty.json"),
    /**
     * v2 right after the user id is kept, both because it follows an id and because version
     * segments are never rewritten.
     */
    UPDATE_PROFILE("/dps/apps/id/users/id/v2", "PUT", "offline/vmcp/empty.json"),
    UNLOAD_FUNDS_GET_ACCOUNTS("/dps/apps/id/users/id/paymentInstruments/id/unload/v2", "GET", "offline/vmcp/empty.json"),
    UNLOAD_FUNDS_LOAD("/dps/apps/id/users/id/paymentInstruments/id/unload/v2", "POST", "offline/vmcp/empty.json"),
    UNLOAD_FUNDS_FEES("/dps/apps/id/users/id/paymentInstruments/id/unloadFees", "GET", "offline/vmcp/empty.json"),
    /**
     * Five entries use the vctc/v1 path: the two GETs and the two PUTs repeat each other exactly,
     * and the POST stands alone.
     */
    GET_TRANSACTION_CONTROLS("/dps/apps/id/users/id/paymentInstruments/id/vctc/v1", "GET", "offline/vmcp/empty.json"),
    PUT_TRANSACTION_CONTROLS("/dps/apps/id/users/id/paymentInstruments/id/vctc/v1", "PUT", "offline/vmcp/empty.json"),
    GET_CARD_STATUS("/dps/apps/id/users/id/paymentInstruments/id/vctc/v1", "GET", "offline/vmcp/empty.json"),
    UPDATE_CARD_STATUS("/dps/apps/id/users/id/paymentInstruments/id/vctc/v1", "PUT", "offline/vmcp/empty.json"),
    POST_ENROLL_CARD_STATUS("/dps/apps/id/users/id/paymentInstruments/id/vctc/v1", "POST", "offline/vmcp/empty.json"),
    /**
     * No holder segment here or in ERROR_MESSAGES, so these paths never contain id.
     */
    FIELD_FORMATS("/dps/fieldFormats", "GET", "offline/vmcp/empty.json"),
    EDIT_PAYMENT_INSTRUMENT("/dps/apps/id/users/id/paymentInstruments/id", "PATCH", "offline/vmcp/empty.json"),
    FORGOT_USERNAME_URI("/dps/apps/id/identities", "POST", "offline/vmcp/empty.json"),
    /**
     * emails/id here but emails/v2 in ADD_EMAIL_URI: the sanitizer writes id after emails unless
     * the segment is a version.
     */
    CHANGE_EMAIL_URI("/dps/apps/id/users/id/emails/id", "PUT", "offline/vmcp/empty.json"),
    ADD_EMAIL_URI("/dps/apps/id/users/id/emails/v2", "POST", "offline/vmcp/empty.json"),
    ADD_PHONE_URI("/dps/apps/id/users/id/phones/v2", "POST", "offline/vmcp/empty.json"),
    OTVC_URI("/dps/apps/id/users/id/otvc/v2", "POST", "offline/vmcp/empty.json"),
    DELETE_EMAIL_URI("/dps/apps/id/users/id/emails/id", "DELETE", "offline/vmcp/empty.json"),
    REWARDS_INFO("/dps/apps/id/users/id/paymentInstruments/id/rewardsInfo", "GET", "offline/vmcp/empty.json"),
    PAYMENTS_INFO("/dps/apps/id/users/id/paymentInstruments/id/paymentsInfo", "GET", "offline/vmcp/empty.json"),
    ERROR_MESSAGES("/dps/errorMessages", "GET", "offline/vmcp/error_messages.json"),
    DAS_GET_FEATURES_WITH_SSO("/dps/vapps/id/versions/id/details", "GET", "offline/vmcp/empty.json"),
    DAS_GET_FEATURES_WITH_DI("/dps/vapps/id/versions/id/details", "GET", "offline/vmcp/empty.json"),
    DI_AUTH_CODE_URL("/dps/apps/id/oauth2/token", "POST", "offline/vmcp/login.json"),
    /**
     * digitalIssuance is not a holder, so questions, cardOwnerVerification, details and enroll
     * after it stay as written.
     */
    ACTIVATE_DI_CARD_FOR_UNAUTHENTICATED_USER("/dps/apps/id/digitalIssuance/questions", "POST", "offline/vmcp/empty.json"),
    DI_CARD_OWNER_VERIFICATION_FOR_UNAUTHENTICATED_USER("/dps/apps/id/digitalIssuance/cardOwnerVerification", "POST", "offline/vmcp/empty.json"),
    ACCESS_TOKEN_FOR_X_AUTH_CODE("/apn/vdca-mobile/oauth2/token/authorized/code", "POST", "offline/vmcp/login.json"),
    DI_USER_DETAILS("/dps/apps/id/digitalIssuance/details", "GET", "offline/vmcp/empty.json"),
    DI_USER_ENROLL("/dps/apps/id/digitalIssuance/enroll", "POST", "offline/vmcp/empty.json"),
    GET_LOCATIONS("/dps/vapps/id/versions/id/locations", "GET", "offline/vmcp/empty.json"),
    DMS_DEVICE_AUTHENTICATE("/apn/vdca-mobile/oauth2/token/authorized/jwt-bearer", "POST", "offline/vmcp/empty.json");

    /**
     * Starts with a slash and has no host, matching only the path part of a sanitized URL.
     */
    private final String urlEndpoint;
    private final String httpVerb;
    /**
     * Every entry lies under offline/vmcp and ends in .json.
     */
    private final String responseResourcePath;

    MockApiResponseConfig(String urlEndpoint, String httpVerb, String responseResourcePath) {
        this.urlEndpoint = urlEndpoint;
        this.httpVerb = httpVerb;
        this.responseResourcePath = responseResourcePath;
    }

    public String getUrlEndpoint() {
        return urlEndpoint;
    }

    public String getHttpVerb() {
        return httpVerb;
    }

    /**
     * The same for every constant, so this table cannot describe an error status.
     */
    public int getHttpStatus() {
        return 200;
    }

    public String getResponseResourcePath() {
        return responseResourcePath;
    }

    /** Headers beyond the ones every mock answer carries; none. */
    public HashMap<String, String> getExpectedHeaders() {
        // Callers reading these headers must handle null, since no empty map is returned.
        return null;
    }
}
