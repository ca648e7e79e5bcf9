/*
 * Maps a request's HTTP method and path pattern to the name of an offline asset holding a canned
 * response for that request. A static HashMap is filled once, when the class is initialized, and
 * read afterwards through getAssetPath, which joins the method and pattern into one key and looks
 * it up by exact string equality. The class keeps no per-instance state, so every caller shares
 * the same table.
 */
package com.pelvinex.android.network.core.offline;

import java.util.HashMap;

/**
 * Only static members are declared, so callers use the class without creating an instance, and all
 * reads go to the one shared map below.
 */
public class MockResponseConfig {
    // Keys are the HTTP method followed by the request path pattern; values are offline asset paths.
    private static HashMap<String, String> assetPaths = new HashMap<>();

    static {
        // Each entry is added while the class initializes, which the JVM completes before any call
        // to getAssetPath can run. Keys are compared as whole strings, so the ".*" segments are
        // literal characters here. A lookup matches only when the caller passes the same pattern
        // text, not a concrete URL with real identifiers.
        assetPaths.put("GET/dps/apps/.*/users/.*/aggregate/v2", "offline/aggregate");

        // These four keys differ only in the path segment after "apn/". Because lookup needs an
        // exact match, each resolves to its own asset.
        assetPaths.put("POST/apn/vdca-mobile/oauth2/token/authorized/password", "offline/login/password");
        assetPaths.put("POST/apn/vdca-mobile/oauth2/token/authorized/refreshtoken", "offline/login/refreshtoken");
        assetPaths.put("POST/apn/vdca-mobile-cws/oauth2/token/authorized/password", "offline/login/simPassword");
        assetPaths.put("POST/apn/vdca-mobile-cws/oauth2/token/authorized/refreshtoken", "offline/login/simRefreshToken");
        assetPaths.put("POST/dps/vapps/.*/appdeviceusers/bind", "offline/login/appdevicebind");

        assetPaths.put("GET/dps/apps/.*/users/.*/secure/v2", "offline/users");
        assetPaths.put("POST/dps/apps/.*/devices/encPersoData/v2", "offline/cbp/deviceperso");
        // This key is a prefix of the secure/v2 key above. Prefixes never match each other under
        // exact lookup, so the two stay separate and the order of the puts has no effect.
        assetPaths.put("GET/dps/apps/.*/users/.*", "offline/users/stepup");

        assetPaths.put("POST/apn/vdca-mobile/oauth2/token/probe/reissuance", "offline/additionalAuthorization/reissuance");
        // The path above extends this one with "/reissuance". The two are distinct keys, so each
        // request gets its own asset.
        assetPaths.put("POST/apn/vdca-mobile/oauth2/token/probe", "offline/additionalAuthorization/probe");

        assetPaths.put("POST/dps/apps/.*/users/.*/phones/.*/features/DEFAULT/acceptTerms", "offline/alerts/post");

        assetPaths.put("GET/dps/apps/.*/terms", "offline/terms");

        assetPaths.put("POST/dps/apps/.*/enrollment/v2", "offline/enroll");
        assetPaths.put("POST/apn/vdca-mobile/oauth2/token/authorized/code", "offline/enroll/success");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/quickaccess", "offline/quickaccess");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/atm", "offline/cardlessatm/retrieve");
        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/atm", "offline/cardlessatm/generate");
        assetPaths.put("DELETE/dps/apps/.*/users/.*/paymentInstruments/.*/atm", "offline/cardlessatm/delete");

        assetPaths.put("POST/dps/apps/.*/digitalIssuance/questions/v2", "offline/di/unauthenticated/activation");
        assetPaths.put("POST/dps/apps/.*/digitalIssuance/cardOwnerVerification/v2", "offline/di/unauthenticated/cardownerverification");
        assetPaths.put("GET/dps/apps/.*/digitalIssuance/details", "offline/di/unauthenticated/user");
        assetPaths.put("POST/dps/apps/.*/digitalIssuance/enroll/v2", "offline/di/unauthenticated/enroll");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/alerts/get");
        assetPaths.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/alerts/put");
        // Putting a key that is already present replaces its value, so the map holds a single
        // entry for this PUT alerts pattern.
        assetPaths.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/alerts/put");
        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/common/accpetPhoneTerms");

        assetPaths.put("POST/dps/vapps/.*/appdevices", "offline/preLogin/appDevices");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/cvv2", "offline/cardNumber");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/dda", "offline/directDepositInformation");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/vctc/v1", "offline/vctc/getTransactionControl");
        assetPaths.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/vctc/v1", "offline/vctc/updateTransactionControl");
        assetPaths.put("PATCH/dps/apps/.*/users/.*/paymentInstruments/.*/status", "offline/vctc/updatecardstatus");


        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/balances", "offline/balances");

        assetPaths.put("GET/dps/countries", "offline/vtns/getCountries");
        assetPaths.put("GET/dps/apps/.*/users/.*/travel/itinerary", "offline/vtns/getTravelItinerary");
        assetPaths.put("POST/dps/apps/.*/users/.*/travel/itinerary", "offline/vtns/addTravelItinerary");
        assetPaths.put("PUT/dps/apps/.*/users/.*/travel/itinerary/.*", "offline/vtns/updateTravelItinerary");
        assetPaths.put("DELETE/dps/apps/.*/users/.*/travel/itinerary/.*", "offline/vtns/deleteTravelItinerary");


        assetPaths.put("POST/dps/apps/.*/paymentInstruments/.*/provisionedTokens*", "offline/cbp/visa/post_request_provisioning");
        assetPaths.put("PUT/dps/apps/.*/provisionedTokens/.*/confirmProvisioning", "offline/cbp/visa/put_confirm_provisioning");
        assetPaths.put("GET/dps/apps/.*/paymentInstruments/.*/provisionDetails", "offline/cbp/visa/get_provision_details");
        assetPaths.put("GET/dps/apps/.*/paymentInstruments/.*/metaData", "offline/cbp/visa/sms_terms");
        assetPaths.put("PUT/dps/apps/.*/provisionedTokens/.*/stepUpOptions/method", "offline/cbp/visa/step_up_send");
        assetPaths.put("POST/dps/apps/.*/provisionedTokens/.*/stepUpOptions/validateOTP", "offline/cbp/visa/step_up_verify_code");
        assetPaths.put("GET/dps/apps/.*/users/.*/credentials?credentialType=PIN", "offline/cbp/passcode");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification", "offline/oneTimePassword/getVerificationMethods");
        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpGeneration", "offline/oneTimePassword/postGenerateOtp");
        assetPaths.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpValidation", "offline/oneTimePassword/putValidateOtp");

        assetPaths.put("POST/dps/apps/.*/users/.*/otvc/v2", "offline/otvc/sendOtp");
        assetPaths.put("PUT/dps/apps/.*/users/.*/otvc/v2", "offline/otvc/verifyOtp");

        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/v2", "offline/addCard");
        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/v2", "offline/getCard");

        assetPaths.put("PATCH/dps/apps/.*/users/.*/paymentInstruments/.*/v2", "offline/editCard");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments.*/dynamicResources/.*", "offline/customfeature/signedPayload");
        assetPaths.put("POST/dps/apps/.*/resources/validation", "offline/cardeligibility");

        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/scanToPay", "offline/pushpayments/makePushPaymentsTransaction");
        // The scanToPay and sendMoney/v2 keys both resolve to the same asset, so the two requests
        // share one canned response.
        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/sendMoney/v2", "offline/pushpayments/makePushPaymentsTransaction");
        assetPaths.put("POST/dps/apps/.*/users/.*/recipientDetails/v2", "offline/pushpayments/getRecipientDetail");
        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/directTransactionHistory/v2", "offline/pushpayments/getPushPaymentsTransactionHistory");

        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/alias", "offline/receivemoney/getAlias");
        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/alias", "offline/receivemoney/createAlias");
        assetPaths.put("DELETE/dps/apps/.*/users/.*/paymentInstruments/.*/alias", "offline/receivemoney/deleteAlias");

        assetPaths.put("POST/apn/vdca-mobile/oauth2/lcm/subject", "offline/dms/deviceenroll");
        // Several longer token paths begin with this string, but only a lookup for exactly "POST"
        // plus "/apn/vdca-mobile/oauth2/token" returns this asset.
        assetPaths.put("POST/apn/vdca-mobile/oauth2/token", "offline/dms/deviceauthentication");
        assetPaths.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/pin/settings", "offline/pin/settings");
        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/pin", "offline/pin/creation");
        assetPaths.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/pin", "offline/pin/edit");
        assetPaths.put("POST/dps/apps/.*/paymentInstruments/.*/checkAndroidEligibility", "offline/pushProvisioning/checkAndroidEligibility");
        assetPaths.put("POST/dps/apps/.*/paymentInstruments/.*/androidEncryptPayload", "offline/pushProvisioning/encryptPayload");
        assetPaths.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/confirmAndroidProvisioning", "offline/pushProvisioning/confirmAndroidProvisioning");
        assetPaths.put("GET/dps/apps/.*/features/VCO/terms", "offline/pushProvisioning/visaCheckout/getTerms");
        assetPaths.put("POST/dps/apps/.*/users/.*/provision/vco/saml", "offline/pushProvisioning/visaCheckout/getSAML");
        assetPaths.put("POST/dps/apps/.*/identities/v2", "offline/identityManagement/forgotUsername");
        assetPaths.put("POST/apn/vdca-mobile/oauth2/token/authorized/idproof/promise", "offline/identityManagement/forgotPassword/promise");

        // HashMap does not keep insertion order. Since the map is only read with get, the position
        // of an entry has no effect on lookups.
        assetPaths.put("GET/dps/apps/.*/users/.*/registrationStatus", "offline/sim/registrationStatus");
    }

    /**
     * The key is built with the method first even though it is the second argument. For example,
     * getAssetPath("/dps/countries", "GET") forms "GET/dps/countries" and returns
     * "offline/vtns/getCountries". The comparison is case-sensitive, so "get" instead of "GET"
     * finds nothing.
     */
    public static String getAssetPath(String pathPattern, String method){
        // HashMap.get returns null when no key matches, and callers must handle that result. A
        // null argument is concatenated as the text "null", which matches none of the keys above,
        // so that call also returns null.
        return assetPaths.get(method + pathPattern);
    }
}
