package com.pelvinex.android.network.core.offline;

import java.util.HashMap;

/**
 * Maps a request to the offline asset served in its place. The map is private and written only in
 * the static initializer, so it never changes after class initialization.
 */
public class MockResponseConfig {
    // Keys are the HTTP method followed by the request path pattern; values are offline asset paths.
    private static HashMap<String, String> hashMap = new HashMap<>();

    static {
        // Each key is the method name joined directly to the path with no separator, for example
        // "GET" + "/dps/countries" gives "GET/dps/countries". The ".*" pieces are part of the key
        // text. They are not expanded or matched as regular expressions.
        hashMap.put("GET/dps/apps/.*/users/.*/aggregate/v2", "offline/aggregate");

        hashMap.put("POST/apn/vdca-mobile/oauth2/token/authorized/password", "offline/login/password");
        hashMap.put("POST/apn/vdca-mobile/oauth2/token/authorized/refreshtoken", "offline/login/refreshtoken");
        hashMap.put("POST/apn/vdca-mobile-cws/oauth2/token/authorized/password", "offline/login/simPassword");
        hashMap.put("POST/apn/vdca-mobile-cws/oauth2/token/authorized/refreshtoken", "offline/login/simRefreshToken");
        hashMap.put("POST/dps/vapps/.*/appdeviceusers/bind", "offline/login/appdevicebind");

        hashMap.put("GET/dps/apps/.*/users/.*/secure/v2", "offline/users");
        hashMap.put("POST/dps/apps/.*/devices/encPersoData/v2", "offline/cbp/deviceperso");
        // Lookup is an exact string match, so this key and the longer "/secure/v2" key above it
        // never compete. The order of puts does not decide which one is returned.
        hashMap.put("GET/dps/apps/.*/users/.*", "offline/users/stepup");

        hashMap.put("POST/apn/vdca-mobile/oauth2/token/probe/reissuance", "offline/additionalAuthorization/reissuance");
        hashMap.put("POST/apn/vdca-mobile/oauth2/token/probe", "offline/additionalAuthorization/probe");

        hashMap.put("POST/dps/apps/.*/users/.*/phones/.*/features/DEFAULT/acceptTerms", "offline/alerts/post");

        hashMap.put("GET/dps/apps/.*/terms", "offline/terms");

        hashMap.put("POST/dps/apps/.*/enrollment/v2", "offline/enroll");
        hashMap.put("POST/apn/vdca-mobile/oauth2/token/authorized/code", "offline/enroll/success");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/quickaccess", "offline/quickaccess");

        // The same path under a different method is a separate key. GET, POST and DELETE here each
        // resolve to their own asset.
        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/atm", "offline/cardlessatm/retrieve");
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/atm", "offline/cardlessatm/generate");
        hashMap.put("DELETE/dps/apps/.*/users/.*/paymentInstruments/.*/atm", "offline/cardlessatm/delete");

        hashMap.put("POST/dps/apps/.*/digitalIssuance/questions/v2", "offline/di/unauthenticated/activation");
        hashMap.put("POST/dps/apps/.*/digitalIssuance/cardOwnerVerification/v2", "offline/di/unauthenticated/cardownerverification");
        hashMap.put("GET/dps/apps/.*/digitalIssuance/details", "offline/di/unauthenticated/user");
        hashMap.put("POST/dps/apps/.*/digitalIssuance/enroll/v2", "offline/di/unauthenticated/enroll");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/alerts/get");
        hashMap.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/alerts/put");
        // Putting an existing key again replaces its value, and the last put for a key wins.
        hashMap.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/alerts/put");
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/alerts", "offline/common/accpetPhoneTerms");

        hashMap.put("POST/dps/vapps/.*/appdevices", "offline/preLogin/appDevices");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/cvv2", "offline/cardNumber");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/dda", "offline/directDepositInformation");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/vctc/v1", "offline/vctc/getTransactionControl");
        hashMap.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/vctc/v1", "offline/vctc/updateTransactionControl");
        hashMap.put("PATCH/dps/apps/.*/users/.*/paymentInstruments/.*/status", "offline/vctc/updatecardstatus");


        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/balances", "offline/balances");

        hashMap.put("GET/dps/countries", "offline/vtns/getCountries");
        hashMap.put("GET/dps/apps/.*/users/.*/travel/itinerary", "offline/vtns/getTravelItinerary");
        hashMap.put("POST/dps/apps/.*/users/.*/travel/itinerary", "offline/vtns/addTravelItinerary");
        hashMap.put("PUT/dps/apps/.*/users/.*/travel/itinerary/.*", "offline/vtns/updateTravelItinerary");
        hashMap.put("DELETE/dps/apps/.*/users/.*/travel/itinerary/.*", "offline/vtns/deleteTravelItinerary");


        hashMap.put("POST/dps/apps/.*/paymentInstruments/.*/provisionedTokens*", "offline/cbp/visa/post_request_provisioning");
        hashMap.put("PUT/dps/apps/.*/provisionedTokens/.*/confirmProvisioning", "offline/cbp/visa/put_confirm_provisioning");
        hashMap.put("GET/dps/apps/.*/paymentInstruments/.*/provisionDetails", "offline/cbp/visa/get_provision_details");
        hashMap.put("GET/dps/apps/.*/paymentInstruments/.*/metaData", "offline/cbp/visa/sms_terms");
        hashMap.put("PUT/dps/apps/.*/provisionedTokens/.*/stepUpOptions/method", "offline/cbp/visa/step_up_send");
        hashMap.put("POST/dps/apps/.*/provisionedTokens/.*/stepUpOptions/validateOTP", "offline/cbp/visa/step_up_verify_code");
        // The query string is part of this key text, so only a caller passing this exact text, "?"
        // included, gets this asset.
        hashMap.put("GET/dps/apps/.*/users/.*/credentials?credentialType=PIN", "offline/cbp/passcode");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification", "offline/oneTimePassword/getVerificationMethods");
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpGeneration", "offline/oneTimePassword/postGenerateOtp");
        hashMap.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/cardOwnerVerification/otpValidation", "offline/oneTimePassword/putValidateOtp");

        hashMap.put("POST/dps/apps/.*/users/.*/otvc/v2", "offline/otvc/sendOtp");
        hashMap.put("PUT/dps/apps/.*/users/.*/otvc/v2", "offline/otvc/verifyOtp");

        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/v2", "offline/addCard");
        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/v2", "offline/getCard");

        hashMap.put("PATCH/dps/apps/.*/users/.*/paymentInstruments/.*/v2", "offline/editCard");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments.*/dynamicResources/.*", "offline/customfeature/signedPayload");
        hashMap.put("POST/dps/apps/.*/resources/validation", "offline/cardeligibility");

        // Two different keys may point at the same asset. Values do not need to be unique.
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/scanToPay", "offline/pushpayments/makePushPaymentsTransaction");
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/sendMoney/v2", "offline/pushpayments/makePushPaymentsTransaction");
        hashMap.put("POST/dps/apps/.*/users/.*/recipientDetails/v2", "offline/pushpayments/getRecipientDetail");
        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/directTransactionHistory/v2", "offline/pushpayments/getPushPaymentsTransactionHistory");

        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/alias", "offline/receivemoney/getAlias");
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/alias", "offline/receivemoney/createAlias");
        hashMap.put("DELETE/dps/apps/.*/users/.*/paymentInstruments/.*/alias", "offline/receivemoney/deleteAlias");

        hashMap.put("POST/apn/vdca-mobile/oauth2/lcm/subject", "offline/dms/deviceenroll");
        hashMap.put("POST/apn/vdca-mobile/oauth2/token", "offline/dms/deviceauthentication");
        hashMap.put("GET/dps/apps/.*/users/.*/paymentInstruments/.*/pin/settings", "offline/pin/settings");
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/pin", "offline/pin/creation");
        hashMap.put("PUT/dps/apps/.*/users/.*/paymentInstruments/.*/pin", "offline/pin/edit");
        hashMap.put("POST/dps/apps/.*/paymentInstruments/.*/checkAndroidEligibility", "offline/pushProvisioning/checkAndroidEligibility");
        hashMap.put("POST/dps/apps/.*/paymentInstruments/.*/androidEncryptPayload", "offline/pushProvisioning/encryptPayload");
        hashMap.put("POST/dps/apps/.*/users/.*/paymentInstruments/.*/confirmAndroidProvisioning", "offline/pushProvisioning/confirmAndroidProvisioning");
        hashMap.put("GET/dps/apps/.*/features/VCO/terms", "offline/pushProvisioning/visaCheckout/getTerms");
        hashMap.put("POST/dps/apps/.*/users/.*/provision/vco/saml", "offline/pushProvisioning/visaCheckout/getSAML");
        hashMap.put("POST/dps/apps/.*/identities/v2", "offline/identityManagement/forgotUsername");
        hashMap.put("POST/apn/vdca-mobile/oauth2/token/authorized/idproof/promise", "offline/identityManagement/forgotPassword/promise");

        hashMap.put("GET/dps/apps/.*/users/.*/registrationStatus", "offline/sim/registrationStatus");
    }

    /**
     * Note the argument order: the path comes first but is appended after the method. For example,
     * ("/dps/countries", "GET") returns "offline/vtns/getCountries".
     */
    public static String getAssetPath(String pathPattern, String method){
        // This is a plain HashMap lookup, so the method and path must together equal a key
        // character for character, including case and any ".*". Any other combination returns
        // null, so callers must handle a missing mapping.
        return hashMap.get(method + pathPattern);
    }
}
