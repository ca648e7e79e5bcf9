/*
 * Collects REST path templates, header strings and credential-kind names, the Retrofit 1 service
 * interfaces that use them, and static service proxies built on several adapters. Most adapters
 * come from RestAdapterManager.createRestAdapter with VMCP_BASE_URL and an anonymous
 * BaseRequestInterceptor subclass. Each subclass overrides the authorization, Accept or
 * Content-Type hooks to add a token header, a fixed header or nothing, and some adapters also pass
 * a credential-kind string. getSsoAuthorizeServiceAdapter and getContentTypeServiceAdapter instead
 * build a bare RestAdapter for an endpoint the caller gives. A caller picks a proxy field, which
 * fixes the base URL, default headers and credential handling, then calls an interface method with
 * a Callback. Retrofit fills @Path placeholders, adds @Header values and @Headers lines, and
 * serializes the body or form fields.
 */
package com.pelvinex.android.vmcp.rest.service;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.RequestBody;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.ViewElementPolicy.ResourceValidationResponse;
import com.pelvinex.android.common.rest.model.addcard.AddPaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.addcard.GetPaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.addcard.UpdateCardStatusRequest;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDevice;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDeviceResponse;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeaturesResponse;
import com.pelvinex.android.common.rest.model.applicationlaunch.DdtDeviceApiResponse;
import com.pelvinex.android.common.rest.model.applicationlaunch.DdtDeviceInfoRequest;
import com.pelvinex.android.common.rest.model.applicationlaunch.TrustRequest;
import com.pelvinex.android.common.rest.model.applicationlaunch.TrustResponse;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.common.User;
import com.pelvinex.android.common.rest.model.crashreport.CalReportRequest;
import com.pelvinex.android.common.rest.model.dms.DeviceAuthenticationRequest;
import com.pelvinex.android.common.rest.model.enrollment.Enrollment;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.fieldValidation.FieldFormats;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotPasswordRequest;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotUsernameRequest;
import com.pelvinex.android.common.rest.model.loadtransferfunds.GetFeesResponse;
import com.pelvinex.android.common.rest.model.loadtransferfunds.TransferFundRequest;
import com.pelvinex.android.common.rest.model.locator.GetLocationsResponse;
import com.pelvinex.android.common.rest.model.logevents.LogEventRequest;
import com.pelvinex.android.common.rest.model.logevents.LogEventsListRequest;
import com.pelvinex.android.common.rest.model.managecontacts.ChangePasswordRequest;
import com.pelvinex.android.common.rest.model.managecontacts.UpdateContactRequest;
import com.pelvinex.android.common.rest.model.mobileservices.AppDeviceUserRequest;
import com.pelvinex.android.common.rest.model.mobileservices.RegisterCardBiometricRequest;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse;
import com.pelvinex.android.common.rest.model.signIn.AcceptPendingTermsRequest;
import com.pelvinex.android.common.rest.model.signIn.VerifyUserIdentity;
import com.pelvinex.android.common.rest.model.sso.AuthorizeResponse;
import com.pelvinex.android.common.rest.model.sso.PartnerEnrollRequest;
import com.pelvinex.android.common.rest.model.termsConditions.AcceptTermsConditions;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;
import com.pelvinex.android.common.rest.model.transactionhistory.TransactionHistoryDetails;
import com.pelvinex.android.common.rest.model.unloadfunds.UnloadFundFee;
import com.pelvinex.android.common.rest.model.unloadfunds.UnloadFundRequest;
import com.pelvinex.android.common.rest.model.vco.VcoSamlRequest;
import com.pelvinex.android.common.rest.model.vco.VcoSamlResponse;
import com.pelvinex.android.common.rest.model.vco.VcoTermsAndConditions;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.network.services.BaseEncDataModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedString;

/**
 * Holds endpoint paths, header constants, Retrofit 1 service interfaces and the shared proxies
 * built on them. Path and header values are used inside annotations, so they must stay
 * compile-time constants: literals or concatenations of other constants.
 */
public final class API {
    public static final String AUTH_CODE_URL = "/dps/apps/{appId}/oauth2/token";
    /**
     * Like the other /apn/vdca-mobile paths, it has no {appId} placeholder, unlike the /dps paths.
     */
    public static final String ACCESS_TOKEN_FOR_X_AUTH_CODE = "/apn/vdca-mobile/oauth2/token/authorized/code";
    /**
     * Digital-issuance paths come in pairs; the authenticated variant inserts /users/{userId}
     * after {appId}, e.g. .../users/{userId}/digitalIssuance/questions against
     * .../digitalIssuance/questions.
     */
    public static final String DI_USER_DETAILS = "/dps/apps/{appId}/digitalIssuance/details";
    public static final String DI_CARD_OWNER_VERIFICATION_FOR_UNAUTHENTICATED_USER =
            "/dps/apps/{appId}/digitalIssuance/cardOwnerVerification";
    public static final String DI_CARD_OWNER_VERIFICATION_FOR_AUTHENTICATED_USER =
            "/dps/apps/{appId}/users/{userId}/digitalIssuance/cardOwnerVerification";
    public static final String ACTIVATE_DI_CARD_FOR_AUTHENTICATED_USER =
            "/dps/apps/{appId}/users/{userId}/digitalIssuance/questions";
    public static final String ACTIVATE_DI_CARD_FOR_UNAUTHENTICATED_USER =
            "/dps/apps/{appId}/digitalIssuance/questions";
    /**
     * This template has no {userId} segment, whatever its name says.
     */
    public static final String ADD_DI_CARD_AUTHENTICATED_USER =
            "/dps/apps/{appId}/digitalIssuance/card";
    /**
     * Target of IdentityService.dmsLoginDevice, which posts a DeviceAuthenticationRequest body.
     */
    public static final String AUTHENTICATE_DEVICE_WITH_DMS = "/apn/vdca-mobile/oauth2/token/authorized/jwt-bearer";
    /**
     * OAuth 2.0 grant type value for exchanging a JWT bearer assertion.
     */
    public static final String KEY_JWT_GRANT_TYPE = "urn:ietf:params:oauth:grant-type:jwt-bearer";
    /**
     * Joins an auth scheme below to its credential, e.g. KEY_AUTH_BASIC + KEY_SPACE + encoded
     * credentials.
     */
    public static final String KEY_SPACE = " ";
    /**
     * Scheme names joined to a credential with KEY_SPACE; getBearerRestAdapter builds "Bearer "
     * plus the session token this way.
     */
    public static final String KEY_AUTH_BASIC = "Basic";
    /**
     * Same text as the scheme that VmcpClient.computeAuthenticatedMessageHeader sets.
     */
    public static final String KEY_AUTH_POP = "PoP";
    public static final String KEY_AUTH_BEARER = "Bearer";
    public static final String KEY_HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_IDENTIFICATION_CONTENT_TYPE = "Content-Type: application/x-www-form-urlencoded";
    public static final String KEY_ACCEPT_JSON = "Accept: application/json";
    /**
     * Holds only the header name and its colon, with no media type after it.
     */
    public static final String KEY_CONTENT_TYPE = "Content-Type:";
    /**
     * Declared by getErrorMessages and getResourceValidators, both GETs without a body.
     */
    public static final String KEY_CONTENT_TYPE_JSON = "Content-Type: application/json";

    /**
     * A fixed header whose name and value are both referrer; within this class only doDDTCall
     * declares it.
     */
    private static final String KEY_REFERRER = "referrer: referrer";

    /**
     * The two response_type values that exchangeIdToken can send, each as its own field.
     */
    public static final String KEY_RESPONSE_TYPE_TOKEN = "token";
    public static final String KEY_RESPONSE_TYPE_SECURE_TOKEN = "urn:ext:oauth:response-type:secured_id_token";

    /**
     * Header name for the DDT device id passed to getLocationDetails and to three AppDeviceService
     * methods.
     */
    private static final String KEY_HEADER_DDT_DEVICE_ID = "device_id";
    /**
     * Carries caller-supplied data on resetPassword and on the PATCH verifyOtvc.
     */
    private static final String KEY_X_SERVER_DATA = "X-SERVER-DATA";

    /**
     * Caller-supplied address headers: X-Forwarded-For on doDDTCall and Org-Src-Ip on
     * forgotCredentials.
     */
    private static final String KEY_X_FORWARDED_FOR = "X-Forwarded-For";
    private static final String KEY_ORG_SRC_IP = "Org-Src-Ip";


    /**
     * The escaped quotes reach the wire as charset="UTF-8";version="v1.0.0".
     */
    private static final String HEADER_APP_DEVICE_ACCEPT = "Accept: application/vnd.visa.mobile.v1.0+json;charset=\"UTF-8\";version=\"v1.0.0\"";
    /**
     * Content-Type twin of HEADER_APP_DEVICE_ACCEPT, with the same vendor media type and
     * parameters.
     */
    private static final String HEADER_APP_DEVICE_CONTENT_TYPE = "Content-Type: application/vnd.visa.mobile.v1.0+json;charset=\"UTF-8\";version=\"v1.0.0\"";
    /**
     * Alert media types; AlertService's methods declare the v2 Accept, and getAlertRestAdapter's
     * Accept hook adds the same value.
     */
    private static final String CONTENT_TYPE_JSON_V1 = "Content-Type: application/vdn.vmcp.alerts.v1+json";
    private static final String ACCEPT_JSON_V1 = "Accept: application/vdn.vmcp.alerts.v1+json";
    private static final String ACCEPT_JSON_V2 = "Accept: application/vdn.vmcp.alerts.v2+json";


    /**
     * Credential kinds handed to createRestAdapter. VmcpClient.buildOkHttpRequest compares its
     * credential type ignoring case: ACCESS_TOKEN prefixes the Authorization value with Bearer,
     * AUTHENTICATED_MESSAGE builds a PoP header, and any other value, including DEVICEID, NONE,
     * KEYID and SELF_DESCRIBED, takes the JWS branch.
     */
    public static final String CREDENTIAL_HEADER_DEVICEID = "DEVICEID";
    public static final String CREDENTIAL_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String CREDENTIAL_HEADER_NONE = "NONE";
    public static final String CREDENTIAL_HEADER_KEYID = "KEYID";
    public static final String CREDENTIAL_AUTHENTICATED_MESSAGE = "AUTHENTICATED_MESSAGE";
    public static final String CREDENTIAL_HEADER_SELF_DESCRIBED = "SELF_DESCRIBED";
    private static final String ERROR_MESSAGES = "/dps/errorMessages";
    /**
     * Two placeholders, {panId} and {contactId}, both bound per call by verifyPrepaidContact.
     */
    private static final String VERIFY_PREPAID_CONTACT_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/contacts/{contactId}/otvc/v2";
    /**
     * Same string as GET_LOAD_FUNDING_ACCOUNTS_FOR_PREPAID_CARD; the HTTP verb decides whether
     * funds are loaded or accounts are listed.
     */
    private static final String LOAD_FUND_INTO_PREPAID_CARD = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/load/v2";
    /**
     * Unload posts to .../unload, while the list of unload funding accounts is read from
     * .../unload/v2.
     */
    private static final String UNLOAD_FUND_FROM_PREPAID_CARD = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/unload";
    private static final String PREPAID_CONTACTS_ENDPOINT = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/contacts/v2";
    /**
     * getVcoSaml posts here with a locale query parameter.
     */
    private static final String VCO_GET_SAML_URI = "/dps/apps/{appId}/users/{userId}/provision/vco/saml";
    /**
     * The feature code VCO is fixed in the path; only {appId} is a placeholder.
     */
    private static final String VCO_GET_TERMS_URI = "/dps/apps/{appId}/features/VCO/terms";
    private static final String LOG_EVENTS = "/dps/apps/{appId}/users/{userId}/vmcp/events";
    private static final String LOG_EVENTS_LIST = "/dps/apps/{appId}/users/{userId}/vmcp/eventslist";
    final private static String QUICK_ACCESS_ENDPOINT = "/dps/apps/{appId}/users/{userId}/paymentInstruments/quickaccess";
    final private static String GET_LOAD_FUNDING_ACCOUNTS_FOR_PREPAID_CARD = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/load/v2";
    final private static String GET_UNLOAD_FUNDING_ACCOUNTS_FOR_PREPAID_CARD = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/unload/v2";
    /**
     * Same template as GET_USER_DETAILS_URI; deleteProfile reaches it with DELETE.
     */
    private static final String DELETE_PROFILE_URI = "/dps/apps/{appId}/users/{userId}";
    /**
     * Same template as DELETE_CARD_URI; GET reads the card and DELETE removes it.
     */
    final private static String GET_CARD_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}";
    /**
     * The GET and PUT alert paths are the same string; AlertService tells them apart by verb.
     */
    final private static String GET_ALERTS_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/alerts/v2";
    final private static String PUT_ALERTS_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/alerts/v2";

    final private static String CARD_BALANCE_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/balances";
    final private static String CARD_STATUS_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/status";
    final private static String CARD_TRANSACTIONS_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/transactions";
    /**
     * Shared by the GET and the PUT in CardControlsService.
     */
    final private static String VCTC = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/vctc/v1";

    /**
     * getResourceValidators reads it with an explicit JSON Accept and Content-Type and no
     * Authorization parameter.
     */
    final private static String RESOURCE_VALIDATORS = "/dps/apps/{appId}/resourceValidators";
    final private static String GET_TERMS_URI = "/dps/apps/{appId}/terms";
    /**
     * Renewal endpoint under /apn; refreshToken posts form fields here.
     */
    final private static String TOKEN_REFRESH_URI = "/apn/vdca-mobile/oauth2/token/renewal";
    final private static String TRANSFER_FUNDS_BETWEEN_ACCOUNTS = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/accountTransfer";
    final private static String TRANSFER_ACCOUNTS_FROM_AND_TO = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/accounts";
    /**
     * Two per-call placeholders, {panId} and {feeId}, both bound by getFeesByFeeId.
     */
    final private static String GET_LOAD_FUNDS_FEES = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/fees/{feeId}";
    final private static String AUTH_2FA_URI = "/dps/apps/{appId}/oauth2/token/2fa";
    /**
     * Device registration path used by doDDTCall.
     */
    final private static String DDT_URL = "/dps/apps/{appId}/device/v3/registration";
    /**
     * doVerifyUserIdentityCall posts a VerifyUserIdentity body here.
     */
    private static final String VERIFY_IDENTITY_URI = "/dps/apps/{appId}/oauth2/token/idv";
    /**
     * The only AppService template whose {userId} is bound per call, by confirmTouch.
     */
    private static final String TOUCH_CONFIRMATION = "/dps/apps/{appId}/users/{userId}/touchConfirmation";
    /**
     * Forgot-password paths: OTP verification and credential reset are both PATCH requests that
     * carry X-SERVER-DATA.
     */
    private static final String VERIFY_FORGOT_PASSWORD_URI = "/dps/apps/{appId}/users/{userId}/otp/verification/forgotpassword";
    private static final String RESET_FORGOT_PASSWORD_URI = "/dps/apps/{appId}/users/{userId}/resetCredential";
    /**
     * The v1 path takes POSTs from requestOtvc and doSendOtvcCall; the v2 path takes the PUT
     * verifyOtvc.
     */
    final private static String OTVC_URI = "/dps/apps/{appId}/users/{userId}/otvc";
    final private static String OTVC_URI_V2 = "/dps/apps/{appId}/users/{userId}/otvc/v2";
    /**
     * Account-recovery paths; forgotCredentials and forgotUsername take no Authorization
     * parameter.
     */
    final private static String FORGOT_CREDENTIALS_URI = "/dps/apps/{appId}/forgotcredential";
    final private static String FORGOT_USERNAME_URI = "/dps/apps/{appId}/identities";
    final private static String GET_USER_DETAILS_URI = "/dps/apps/{appId}/users/{userId}";
    /**
     * Secure variant of the user-details path; getUserDetailSecure gets a BaseEncDataModel back.
     */
    private static final String GET_USER_DETAILS_SECURE_URI = "/dps/apps/{appId}/users/{userId}/secure/v2";
    private static final String FIELD_FORMATS = "/dps/fieldFormats";
    private static final String ENROLL_URL = "/dps/apps/{appId}/enrollment";
    private static final String UPDATE_PROFILE = "/dps/apps/{appId}/users/{userId}/v2";
    /**
     * App-device paths sit under /dps/vapps instead of /dps/apps, and APP_DEVICE_USER names its
     * placeholder {vAppId}.
     */
    private static final String APP_DEVICES_URI = "/dps/vapps/{appId}/appdevices";
    private static final String APP_DEVICE_USER = "/dps/vapps/{vAppId}/appdeviceusers/bind";
    /**
     * Biometric registration for one card, selected by {panId}.
     */
    private static final String REGISTER_CARD_BIOMETRIC = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/biometrics/authenticators";
    /**
     * Adding a phone or an email uses a /v2 path, while change and delete address a single entry
     * by {phoneGuid} or {emailGuid}.
     */
    private static final String ADD_PHONE_NUMBER_URI = "/dps/apps/{appId}/users/{userId}/phones/v2";
    private static final String DELETE_PHONE_NUMBER_URI = "/dps/apps/{appId}/users/{userId}/phones/{phoneGuid}";
    private static final String ADD_EMAIL_URI = "/dps/apps/{appId}/users/{userId}/emails/v2";
    /**
     * Three identical templates; changeEmail uses PUT, deleteEmail uses DELETE and
     * changeEmailToPrimary uses PATCH.
     */
    private static final String CHANGE_EMAIL_URI = "/dps/apps/{appId}/users/{userId}/emails/{emailGuid}";
    private static final String DELETE_EMAIL_URI = "/dps/apps/{appId}/users/{userId}/emails/{emailGuid}";
    private static final String CHANGE_EMAIL_TO_PRIMARY_URI = "/dps/apps/{appId}/users/{userId}/emails/{emailGuid}";
    private static final String CHANGE_PASSWORD_URI = "/dps/apps/{appId}/users/{userId}/changeCredential";
    private static final String DELETE_CARD_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}";
    /**
     * SSO trust and token exchange live under /apn; enableTrust and exchangeIdToken take
     * Authorization from the caller.
     */
    private static final String SSO_ESTABLISH_TRUST = "/apn/vdca-mobile/oidc/requests";
    /**
     * Form-posted by CloningIdentityService.authorizeRequest together with an X-API-KEY header.
     */
    private static final String SSO_AUTHORIZE_REQUEST = "/mockbank/cxf/visa/openidconnect/authorize";
    private static final String SSO_EXCHANGE_ID_TOKEN = "/apn/vdca-mobile/oauth2/token";
    private static final String SSO_PARTNER_ENROLL = "/dps/apps/{appId}/partnerConsumer/enroll";
    /**
     * Identical templates; addCardPartner POSTs and getCardsPartnerConsumer GETs.
     */
    private static final String SSO_PARTNER_ADD_CARD = "/dps/apps/{appId}/users/{userId}/partnerConsumer/paymentInstruments/v2";
    private static final String SSO_PARTNER_GET_CARDS = "/dps/apps/{appId}/users/{userId}/partnerConsumer/paymentInstruments/v2";
    /**
     * acceptTermsAndConditions posts a JSON body here and gets OAuthDetails back.
     */
    private static final String ACCEPT_TERMS_CONDITIONS_URI = "/dps/apps/{appId}/oauth2/token/tnc";
    private static final String GET_UNLOAD_FUND_FEE = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/unloadFees";
    /**
     * Four placeholders; the two methods that use this path bind {phoneGuid} and {featureCode}.
     */
    private static final String ACCEPT_PHONE_TERMS = "/dps/apps/{appId}/users/{userId}/phones/{phoneGuid}/features/{featureCode}/acceptTerms";
    /**
     * Revocation endpoint under /apn; tokenRevocation form-posts here.
     */
    private static final String TOKEN_REVOCATION_URI = "/apn/vdca-mobile/oauth2/lcm/token/authorized/revocation";
    /**
     * Card list path with /v2, distinct from the single-card GET_CARD_URI.
     */
    private static final String GET_CARDS_URI = "/dps/apps/{appId}/users/{userId}/paymentInstruments/v2";
    private static final String GET_LOCATION_URI = "/dps/vapps/{vAppId}/versions/{appVersion}/locations";
    private static final String DAS_GET_FEATURES = "/dps/vapps/{appId}/versions/{appVersion}/details";
    /**
     * Has no placeholders and is resolved against the crash log host of getCheckoutRestAdapter,
     * not VMCP_BASE_URL.
     */
    private static final String POST_CRASH_LOGS_CAL = "/logging/logEvent";

    /**
     * All service proxies below are built once, in declaration order, when the class is first
     * initialized. BuildConstants are read at that moment. Any exception thrown while building an
     * adapter surfaces as ExceptionInInitializerError, and every later use of API then fails with
     * NoClassDefFoundError.
     */
    public static AppService appService = getAppRestAdapter(BuildConstants.EXTERNAL_APP_ID, true).create(AppService.class);
    /**
     * The interceptor adds Authorization from the session token when one exists and no
     * Content-Type, and no credential kind is passed.
     */
    public static IdentityService identityService = getBearerRestAdapter().create(IdentityService.class);
    /**
     * Same access_token handling as appService, but keyed on VAPPID and with the interceptor's
     * Content-Type switched off.
     */
    public static AppDeviceService appDevice = getAppRestAdapter(BuildConstants.VAPPID, false).create(AppDeviceService.class);
    /**
     * The only proxy on the crash log host.
     */
    public static CrashReportService crashReportService = getCheckoutRestAdapter().create(CrashReportService.class);
    /**
     * DEVICEID credential kind with no Authorization from the interceptor; signIn supplies that
     * header on each call.
     */
    public static CloningIdentityService cloningIdentityService = getCloningIdentityServiceAdapter().create(CloningIdentityService.class);
    /**
     * The interceptor adds neither Authorization nor Content-Type; SsoService methods pass
     * Authorization and declare their own Content-Type.
     */
    public static SsoService ssoService = getSelfDescribedRestAdapter().create(SsoService.class);
    /**
     * Adds the access_token header and the v2 alerts Accept from getAlertRestAdapter.
     */
    public static AlertService alertService = getAlertRestAdapter(BuildConstants.EXTERNAL_APP_ID).create(AlertService.class);
    /**
     * Adds the access_token header and keeps the interceptor's default Accept and Content-Type.
     */
    public static CardControlsService cardControlService = getAccessTokenRestAdapter(BuildConstants.EXTERNAL_APP_ID).create(CardControlsService.class);
    /**
     * No authorization header and no Content-Type from the interceptor.
     */
    public static PublicService publicService = getPublicRestAdapter().create(PublicService.class);
    /**
     * appService and appServiceAuth wrap the same interface on different adapters. The choice
     * decides which credentials and default headers a call carries, not which endpoint it hits.
     */
    public static AppService appServiceAuth = getCredentialHeaderAdapter(CREDENTIAL_AUTHENTICATED_MESSAGE, true).create(AppService.class);

    /**
     * Same credential kind as appServiceAuth, but with the default Accept and Content-Type
     * switched off.
     */
    public static AppService appServiceAuthWithOverRideContentTypes =
            getCredentialHeaderAdapter(CREDENTIAL_AUTHENTICATED_MESSAGE, false).create(AppService.class);
    public static AppDeviceService appDeviceAuth = getCredentialHeaderAdapter(CREDENTIAL_AUTHENTICATED_MESSAGE, false)
            .create(AppDeviceService.class);

    /**
     * ACCESS_TOKEN credential kind, whereas identityService builds its own Bearer header in the
     * interceptor.
     */
    public static IdentityService identityServicev2 = getCredentialHeaderAdapter(CREDENTIAL_ACCESS_TOKEN, true).create(IdentityService.class);

    public static AlertService alertServiceAuth = getCredentialHeaderAdapter(CREDENTIAL_AUTHENTICATED_MESSAGE, false).create(AlertService.class);
    /**
     * Keeps the interceptor's Accept and Content-Type, unlike alertServiceAuth.
     */
    public static CardControlsService cardControlServiceAuth = getCredentialHeaderAdapter(CREDENTIAL_AUTHENTICATED_MESSAGE, true).create(CardControlsService.class);

    /**
     * NONE credential kind, keeping the default Accept and Content-Type.
     */
    public static PublicService publicApiService = getCredentialHeaderAdapter(CREDENTIAL_HEADER_NONE, true).create(PublicService.class);

    /**
     * Keyed on EXTERNAL_APP_ID; addAcceptHeader is not overridden, so the base Accept behaviour
     * stays.
     */
    static RestAdapter getBearerRestAdapter() {
        // Two-argument createRestAdapter, so no credential kind is given.
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(BuildConstants.EXTERNAL_APP_ID) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
                // The token is read from the session each time this method runs, not captured when
                // the adapter is built, so the next request picks up a renewed token.
                // TextUtils.isEmpty treats null and "" alike, so no Authorization header is sent
                // while the session has no token.
                if (!TextUtils.isEmpty(VmcpAppData.getInstance().getUserSessionData().getAccessToken())) {
                    // Scheme, one space, then the token, e.g. "Bearer abc123".
                    request.addHeader(KEY_HEADER_AUTHORIZATION, KEY_AUTH_BEARER + KEY_SPACE + VmcpAppData.getInstance().getUserSessionData().getAccessToken());
                }
            }

            // Left empty so the interceptor contributes no Content-Type of its own.
            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {
            }
        });
    }

    /**
     * The session token goes in an access_token header rather than in Authorization.
     */
    public static RestAdapter getAppRestAdapter(final String appId, final boolean contentTypeEnabled) {
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(appId) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
                // Read on each run of this method, so a renewed token is used by the next request.
                addHeaderIfPresent(request, "access_token", VmcpAppData.getInstance().getUserSessionData().getAccessToken());
            }

            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {
                // contentTypeEnabled is captured when the adapter is built; appService passes true
                // and appDevice passes false.
                if (contentTypeEnabled) {
                    super.addContentTypeHeader(request);
                }
            }
        });
    }

    /**
     * The interceptor adds neither Authorization nor Content-Type. CREDENTIAL_HEADER_DEVICEID is
     * handed to RestAdapterManager as the credential kind, and signIn takes its Authorization
     * value from the caller.
     */
    public static RestAdapter getCloningIdentityServiceAdapter() {
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(BuildConstants.EXTERNAL_APP_ID) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
            }

            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {

            }
        }, CREDENTIAL_HEADER_DEVICEID);
    }

    /**
     * Nothing is added for authorization or Content-Type; only BaseRequestInterceptor's other
     * defaults for EXTERNAL_APP_ID remain.
     */
    static RestAdapter getPublicRestAdapter() {
        // Two-argument form, so unlike getCloningIdentityServiceAdapter no credential kind is
        // given.
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(BuildConstants.EXTERNAL_APP_ID) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
            }

            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {

            }
        });
    }

    /**
     * adapterName goes into the same createRestAdapter slot that credential kinds use elsewhere.
     */
    public static RestAdapter getDIServiceAdapter(String adapterName) {
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(BuildConstants.EXTERNAL_APP_ID) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
                // do not add auth header
            }

            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {

            }
        }, adapterName);
    }

    /**
     * Plain Retrofit 1 builder with no interceptor and no RestAdapterManager setup. Requests
     * therefore carry no app id, no token and no default headers, only what the method declares.
     * The whole target address comes from baseUrl, which suits interfaces whose path is "/". On
     * Android, Retrofit 1 delivers callbacks from such an adapter on the main thread by default.
     */
    public static RestAdapter getSsoAuthorizeServiceAdapter(String baseUrl) {
        // Builds a new adapter on each call; nothing in this class stores it.
        return new RestAdapter.Builder().setEndpoint(baseUrl).build();
    }

    /**
     * Adapter with the SELF_DESCRIBED credential kind. The SsoService methods on it take
     * Authorization as an explicit parameter.
     */
    static RestAdapter getSelfDescribedRestAdapter() {
        // Both hooks are empty, so authorization rests on each method's explicit header.
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(BuildConstants.EXTERNAL_APP_ID) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
            }
            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {
            }
        }, CREDENTIAL_HEADER_SELF_DESCRIBED);
    }
    private static RestAdapter getCheckoutRestAdapter() {
        // Separate host from VMCP_BASE_URL, keyed on VAPPID, with no authorization header.
        return RestAdapterManager.getInstance().createRestAdapter("https://crashlog.example/", new BaseRequestInterceptor(BuildConstants.VAPPID) {

            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {
                // Delegates to the base hook, so crash reports keep BaseRequestInterceptor's
                // Content-Type.
                super.addContentTypeHeader(request);
            }

            // Empty, so crash reports carry no authorization from the interceptor.
            @Override
            void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {

            }
        });
    }

    /**
     * Like getAppRestAdapter, but the Accept handling is replaced with ACCEPT_JSON_V2.
     */
    static RestAdapter getAlertRestAdapter(String appId) {
        // Keyed on the given appId; alertService passes EXTERNAL_APP_ID.
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(appId) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
                addHeaderIfPresent(request, "access_token", VmcpAppData.getInstance().getUserSessionData().getAccessToken());
            }

            @Override
            protected void addAcceptHeader(RequestInterceptor.RequestFacade request) {
                // Replaces the base Accept with the v2 alerts type, the same value that follows
                // the colon in ACCEPT_JSON_V2.
                addHeaderIfPresent(request, "Accept", "application/vdn.vmcp.alerts.v2+json");
            }

        });
    }

    /**
     * Only the authorization hook is overridden; Accept and Content-Type keep the base behaviour.
     */
    static RestAdapter getAccessTokenRestAdapter(String appId) {
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(appId) {
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {
                // Read on each call, so a renewed token reaches the next request.
                addHeaderIfPresent(request, "access_token", VmcpAppData.getInstance().getUserSessionData().getAccessToken());
            }
        });
    }

    /**
     * Built the same way as getSsoAuthorizeServiceAdapter. With ContentTypeService's "/" path the
     * request goes to baseUrl itself.
     */
    public static RestAdapter getContentTypeServiceAdapter(final String baseUrl) {
        // Built on each call like getSsoAuthorizeServiceAdapter; with no interceptor, requests
        // carry no app id or token headers.
        return new RestAdapter.Builder().setEndpoint(baseUrl).build();
    }

    public static RestAdapter getCredentialHeaderAdapter(String credentialType, final boolean addHeaders) {
        // The only adapter in this class whose interceptor gets both EXTERNAL_APP_ID and VAPPID.
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(BuildConstants.EXTERNAL_APP_ID, BuildConstants.VAPPID) {
            // true keeps both the base Accept and Content-Type, and false drops both.
            private boolean headersEnabled = addHeaders;

            // Empty whatever addHeaders is, so the interceptor never adds Authorization here.
            @Override
            protected void addAuthorizationHeader(RequestInterceptor.RequestFacade request) {

            }

            @Override
            protected void addAcceptHeader(RequestInterceptor.RequestFacade request) {
                if (headersEnabled) {
                    super.addAcceptHeader(request);
                }
            }

            @Override
            protected void addContentTypeHeader(RequestInterceptor.RequestFacade request) {
                if (headersEnabled) {
                    super.addContentTypeHeader(request);
                }
            }
        }, credentialType);
    }

    /**
     * SOURCE retention means the compiler discards it, so it has no effect on the class file or at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CredentialHeader {
    }

    /**
     * Source-only marker, like CredentialHeader.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthHeader {
    }

    /**
     * Served by publicService, with no credential kind, and by publicApiService, with NONE.
     */
    public interface PublicService {

        /**
         * The caller's ETag goes in If-None-Match and is left out when null. A 304 reply falls
         * outside 200–299, so Retrofit 1 reports it to Callback.failure rather than success.
         */
        @GET(ERROR_MESSAGES)
        @Headers({
                API.KEY_CONTENT_TYPE_JSON,
                API.KEY_ACCEPT_JSON
        })
        void getErrorMessages(@Header("If-None-Match") String responseEtag, @Query("locale") String locale, Callback<JsonElement> call);

        /**
         * A null country leaves out the query parameter, so the request goes to the bare
         * /dps/fieldFormats.
         */
        @GET(FIELD_FORMATS)
        void getFieldFormats(@Query("country") String country, Callback<FieldFormats> callback);

        /**
         * The device_id header comes from the caller and is left out when null. Each params entry
         * becomes a query pair, e.g. {"radius":"5"} appends ?radius=5.
         */
        @GET(GET_LOCATION_URI)
        @Headers({
                HEADER_APP_DEVICE_ACCEPT
        })
        void getLocationDetails(@Path("appVersion") String appVersion,
                                @Header(KEY_HEADER_DDT_DEVICE_ID) String ddtToken,
                                @QueryMap Map<String, String> params,
                                Callback<GetLocationsResponse> callback);

    }

    /**
     * Served by ssoService, whose interceptor adds neither Authorization nor Content-Type.
     */
    public interface SsoService {
        /**
         * Retrofit trims the value after the colon, so this equals "Content-Type:
         * application/json".
         */
        @Headers({"Content-Type:application/json"})
        @POST(SSO_ESTABLISH_TRUST)
        void enableTrust(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @QueryMap Map<String, String> params,
                @Body TrustRequest body,
                Callback<TrustResponse> callback
        );

        /**
         * Same endpoint and headers as enableTrust, but the body is given as TypedInput instead of
         * a TrustRequest model.
         */
        @Headers("Content-Type:application/json")
        @POST(SSO_ESTABLISH_TRUST)
        void enableTrustUsingTypedInput(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @QueryMap Map<String, String> params,
                @Body TypedInput body,
                Callback<TrustResponse> callback
        );

        /**
         * Each element of responseType becomes its own form field, sent alongside the entries of
         * params. For example, ["token", "urn:ext:oauth:response-type:secured_id_token"] yields
         * response_type=token&response_type=urn%3Aext%3Aoauth%3A..., with colons percent-encoded
         * by form encoding.
         */
        @FormUrlEncoded
        @Headers({HEADER_IDENTIFICATION_CONTENT_TYPE})
        @POST(SSO_EXCHANGE_ID_TOKEN)
        void exchangeIdToken(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @FieldMap Map<String, Object> params,
                @Field("response_type") List<String> responseType,
                Callback<OAuthDetails> callback
        );
    }
    public interface PartnerAuthenticationService {

        /**
         * With path "/" the adapter's endpoint is the full target, and no VMCP path is appended.
         */
        @FormUrlEncoded
        @Headers(HEADER_IDENTIFICATION_CONTENT_TYPE)
        @POST("/")
        void authorizeRequest(@FieldMap Map<String, String> params, Callback<AuthorizeResponse> callback);

    }
    /**
     * Served by cloningIdentityService with the DEVICEID credential kind.
     */
    public interface CloningIdentityService {

        /**
         * The X-API-KEY value is supplied by the caller on each request.
         */
        @FormUrlEncoded
        @Headers(HEADER_IDENTIFICATION_CONTENT_TYPE)
        @POST(SSO_AUTHORIZE_REQUEST)
        void authorizeRequest(@Header("X-API-KEY") String xApiKey,@FieldMap Map<String, String> params, Callback<AuthorizeResponse> callback);


        /**
         * Form fields come from params and Authorization from the caller; the reply is parsed as
         * OAuthDetails.
         */
        @FormUrlEncoded
        @Headers(HEADER_IDENTIFICATION_CONTENT_TYPE)
        @POST(AUTH_CODE_URL)
        void signIn(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @FieldMap Map<String, String> params,
                Callback<OAuthDetails> callback
        );
    }
    /**
     * Behind identityService, with the bearer interceptor, and identityServicev2, with the
     * ACCESS_TOKEN credential kind.
     */
    public interface IdentityService {

        @Headers("Content-Type:application/json")
        @POST(ACCEPT_TERMS_CONDITIONS_URI)
        void acceptTermsAndConditions(@Header(KEY_HEADER_AUTHORIZATION) String header, @Body AcceptTermsConditions req,
                                      Callback<OAuthDetails> authDetailsCallback);

        /**
         * The reply is parsed as a map from key to Vuser.
         */
        @GET(GET_USER_DETAILS_URI)
        void getUserDetails(@Header(KEY_HEADER_AUTHORIZATION) String authBearer, Callback<Map<String, Vuser>> vuserCallback);

        /**
         * Form-encoded second-factor step; each params entry becomes one form field.
         */
        @FormUrlEncoded
        @Headers(HEADER_IDENTIFICATION_CONTENT_TYPE)
        @POST(AUTH_2FA_URI)
        void doAuth2fa(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @FieldMap Map<String, String> params,
                Callback<OAuthDetails> callback
        );


        /**
         * Authorization comes from the caller; the body is serialized by the adapter's converter.
         */
        @POST(AUTHENTICATE_DEVICE_WITH_DMS)
        void dmsLoginDevice(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @Body DeviceAuthenticationRequest body,
                Callback<DeviceAuthenticationDetails> callback
        );

        @POST(VERIFY_IDENTITY_URI)
        void doVerifyUserIdentityCall(@Header(KEY_HEADER_AUTHORIZATION) String authBearer,
                                      @Body VerifyUserIdentity verifyUserIdentityData, Callback<OAuthDetails> callback);

    }

    /**
     * Behind appDevice, with the access_token header keyed on VAPPID, and appDeviceAuth, with
     * AUTHENTICATED_MESSAGE.
     */
    public interface AppDeviceService {
        /**
         * Declares the vendor v1.0 media type for both Accept and Content-Type. Neither appDevice
         * nor appDeviceAuth adds a Content-Type of its own, so these annotations are the only
         * source.
         */
        @POST(APP_DEVICE_USER)
        @Headers({HEADER_APP_DEVICE_ACCEPT, HEADER_APP_DEVICE_CONTENT_TYPE})
        void doPostLoginAppDeviceCall(@Header(KEY_HEADER_AUTHORIZATION) String authBearer,
                                      @Header(KEY_HEADER_DDT_DEVICE_ID) String ddtDeviceIdValue,
                                      @Body AppDeviceUserRequest appDeviceUserRequest,
                                      Callback<AppDeviceUserRequest> callback);

        /**
         * No Authorization parameter; the request is identified by the device_id header and
         * whatever the adapter adds.
         */
        @Headers({HEADER_APP_DEVICE_ACCEPT, HEADER_APP_DEVICE_CONTENT_TYPE})
        @POST(APP_DEVICES_URI)
        void doPostAppDevice(@Header(KEY_HEADER_DDT_DEVICE_ID) String ddtDeviceIdValue, @Body AppDevice appDevice, Callback<AppDeviceResponse> callback);

        /**
         * Callback<Void>, so a success carries no parsed body.
         */
        @POST(REGISTER_CARD_BIOMETRIC)
        void doRegisterCardBiometricCall(@Header(KEY_HEADER_AUTHORIZATION) String header,
                                         @Header(KEY_HEADER_DDT_DEVICE_ID) String appDeviceToken,
                                         @Path("panId") String panId,
                                         @Body RegisterCardBiometricRequest registerCardBiometricRequest,
                                         Callback<Void> callback);

        /**
         * {appId} is bound explicitly from the vAppId argument here.
         */
        @GET(DAS_GET_FEATURES)
        @Headers({HEADER_APP_DEVICE_ACCEPT, HEADER_APP_DEVICE_CONTENT_TYPE})
        void getAppFeatures(@Path("appVersion") String appVersion, @Path("appId") String vAppId, Callback<AppFeaturesResponse> callback);

    }

    /**
     * Served by crashReportService on the crash log host.
     */
    public interface CrashReportService {
        @POST(POST_CRASH_LOGS_CAL)
        void reportCrashLogs(@Body CalReportRequest calReportRequest, Callback<Object> callback);
    }

    /**
     * Behind alertService and alertServiceAuth; both methods declare the v2 alerts Accept.
     */
    public interface AlertService {
        /**
         * Each params entry becomes a query pair on the alerts GET.
         */
        @GET(GET_ALERTS_URI)
        @Headers(ACCEPT_JSON_V2)
        void getAlerts(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @QueryMap Map<String, String> params, Callback<BaseEncDataModel> callback);

        /**
         * Same path as getAlerts; a PUT with a BaseEncDataModel body whose reply is read as raw
         * JSON.
         */
        @PUT(PUT_ALERTS_URI)
        @Headers(ACCEPT_JSON_V2)
        void updateAlerts(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Body BaseEncDataModel encJsonUpdateCardAlert, Callback<JsonElement> callback);
    }

    /**
     * Behind cardControlService, with access_token, and cardControlServiceAuth, with
     * AUTHENTICATED_MESSAGE.
     */
    public interface CardControlsService {
        @GET(VCTC)
        void getGranularCardTransactionControls(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId,
                                                Callback<TransactionControlDetails> callback);

        /**
         * PUT on the same VCTC path; the reply is also parsed as TransactionControlDetails.
         */
        @PUT(VCTC)
        void updateGranularCardTransactionControls(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Body TransactionControlDetails granularTransactionControlDetails, Callback<TransactionControlDetails> callback);
    }

    /**
     * Most paths here contain {appId} and {userId} with no matching parameter. Only {panId},
     * {phoneGuid}, {emailGuid}, {feeId}, {contactId}, {featureCode} and, in confirmTouch, {userId}
     * are bound per call.
     */
    public interface AppService {

        /**
         * Same path, verb and parameters as acceptPendingTerms, so both names reach one endpoint.
         */
        @POST(ACCEPT_PHONE_TERMS)
        void acceptNonPrepaidAlertsTerms(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @Path("phoneGuid") String phoneGuid,
                @Path("featureCode") String featureCode,
                @Body AcceptPendingTermsRequest body, Callback<JsonElement> callback);

        @POST(ACCEPT_PHONE_TERMS)
        void acceptPendingTerms(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @Path("phoneGuid") String phoneGuid,
                @Path("featureCode") String featureCode,
                @Body AcceptPendingTermsRequest body, Callback<JsonElement> callback);

        /**
         * No Authorization parameter, so authorization depends on the adapter.
         */
        @POST(SSO_PARTNER_ADD_CARD)
        void addCardPartner(@Body PaymentInstrument request, Callback<AddPaymentInstrumentResponse> callback);

        //Add email address
        @POST(ADD_EMAIL_URI)
        void addEmail(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, @Body BaseEncDataModel objRequest, Callback<JSONObject> callback);

        //Add Phone number
        @POST(ADD_PHONE_NUMBER_URI)
        void addPhoneNumber(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, @Body BaseEncDataModel objRequest,
                            Callback<JSONObject> callback);

        /**
         * Changes the users email address
         */
        @PUT(CHANGE_EMAIL_URI)
        void changeEmail(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("emailGuid") String emailId, @Body UpdateContactRequest request, Callback<TypedString> cb);

        /**
         * Changes the user primary email address for user login
         */
        @PATCH(CHANGE_EMAIL_TO_PRIMARY_URI)
        void changeEmailToPrimary(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("emailGuid") String emailGuid, @Body UpdateContactRequest request, Callback<JSONObject> changeEmailStatusCallback);


        /**
         * PATCH to changeCredential with a ChangePasswordRequest body.
         */
        @PATCH(CHANGE_PASSWORD_URI)
        void changePassword(
                @Header(KEY_HEADER_AUTHORIZATION) String accessToken,
                @Body ChangePasswordRequest objRequest,
                Callback<JSONObject> callback
        );

        /**
         * The only method in this interface that binds {userId} per call.
         */
        @POST(TOUCH_CONFIRMATION)
        void confirmTouch(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("userId") String userId, @Body RequestBody objRequest, Callback<Unit> callback);

        /**
         * panId fills {panId}; the request has no body.
         */
        @DELETE(DELETE_CARD_URI)
        void deleteCard(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, @Path("panId") String panId, Callback<JsonElement> callback);

        /**
         * DELETE on the same template that changeEmail PUTs and changeEmailToPrimary PATCHes.
         */
        @DELETE(DELETE_EMAIL_URI)
        void deleteEmail(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, @Path("emailGuid") String emailId, Callback<JSONObject> updateEmailCallback);

        /**
         * Removes the single phone entry named by {phoneGuid}.
         */
        @DELETE(DELETE_PHONE_NUMBER_URI)
        void deletePhoneNumber(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, @Path("phoneGuid") String phoneGuid,
                               Callback<JSONObject> callback);


        /**
         * DELETE on the user path itself.
         */
        @DELETE(DELETE_PROFILE_URI)
        void deleteProfile(@Header(KEY_HEADER_AUTHORIZATION) String authorization, Callback<JsonElement> callback);

        /**
         * Same OTVC_URI as doSendOtvcCall below. This one passes Authorization explicitly, while
         * the other relies entirely on the adapter's credential.
         */
        @POST(OTVC_URI)
        void requestOtvc(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, @Body OtvcRequest objRequest, Callback<JSONObject> callback);

        /**
         * No Authorization parameter, so whatever the adapter adds is all the request carries.
         */
        @POST(OTVC_URI)
        void doSendOtvcCall(@Body OtvcRequest otvcRequest, Callback<JSONObject> callback);

        /**
         * KEY_REFERRER adds a fixed referrer header. X-Forwarded-For comes from the caller and is
         * omitted when null.
         */
        @POST(DDT_URL)
        @Headers(KEY_REFERRER)
        void doDDTCall(@Header(KEY_X_FORWARDED_FOR) String xForwardedFor, @Body DdtDeviceInfoRequest ddtDeviceInfoRequest,
                       Callback<DdtDeviceApiResponse> callback);

        /**
         * The reply is parsed into the same Enrollment type as the request.
         */
        @POST(ENROLL_URL)
        void enroll(@Body Enrollment enrollment, Callback<Enrollment> callback);

        /**
         * No Authorization parameter; the reply is read as a JsonObject.
         */
        @POST(FORGOT_USERNAME_URI)
        void forgotUsername(@Body ForgotUsernameRequest objRequest, Callback<JsonObject> callback);

        /**
         * Org-Src-Ip is passed through from the caller and omitted when null.
         */
        @POST(FORGOT_CREDENTIALS_URI)
        void forgotCredentials(@Header(KEY_ORG_SRC_IP) String userIpAddress, @Body ForgotPasswordRequest objRequest,
                               Callback<HashMap> callback);


        /**
         * Same response type as getCardBalances, but read from the accounts path instead of
         * balances.
         */
        @GET(TRANSFER_ACCOUNTS_FROM_AND_TO)
        void getAccountDetailsForDebit(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId,
                                       Callback<PaymentInstrumentAccountBalances> callback);

        @GET(CARD_BALANCE_URI)
        void getCardBalances(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, Callback<PaymentInstrumentAccountBalances> callback);

        /**
         * No Authorization parameter; the request carries only what the adapter adds.
         */
        @GET(GET_CARD_URI)
        void getCardFeatures(@Path("panId") String panId, Callback<GetPaymentInstrumentResponse> cb);

        /**
         * Adds a JSON Accept; each params entry becomes a query pair, e.g. a map {"a":"1"} gives
         * ?a=1.
         */
        @GET(CARD_TRANSACTIONS_URI)
        @Headers({KEY_ACCEPT_JSON})
        void getCardTransactions(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @QueryMap Map<String, String> params, Callback<TransactionHistoryDetails> callback);

        @GET(GET_CARDS_URI)
        void getCards(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, Callback<BaseEncDataModel> cb);

        @GET(SSO_PARTNER_GET_CARDS)
        void getCardsPartnerConsumer(@Header(KEY_HEADER_AUTHORIZATION) String auth, Callback<BaseEncDataModel> callback);

        /**
         * Binds {panId} and {feeId}; params adds query pairs.
         */
        @GET(GET_LOAD_FUNDS_FEES)
        void getFeesByFeeId(
                @Header(KEY_HEADER_AUTHORIZATION) String authorization,
                @Path("panId") String panId,
                @Path("feeId") String feeId,
                @QueryMap Map<String, String> params, Callback<GetFeesResponse> callback);

        /**
         * Shares LOAD_FUND_INTO_PREPAID_CARD with loadFundsToPrepaidCard. Listing funding accounts
         * and loading funds differ only by verb.
         */
        @GET(LOAD_FUND_INTO_PREPAID_CARD)
        void getLoadFundAccounts(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, Callback<BaseEncDataModel> callback);

        @GET(PREPAID_CONTACTS_ENDPOINT)
        void getPrepaidContacts(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, Callback<BaseEncDataModel> cb);

        /**
         * Quick-access card list, with Authorization from the caller.
         */
        @GET(QUICK_ACCESS_ENDPOINT)
        void getQuickPaymentInstruments(@Header(KEY_HEADER_AUTHORIZATION) String authorization, Callback<QuickAccessResponse> callback);

        /**
         * Declares its own JSON Accept and Content-Type, with no Authorization parameter and no
         * body.
         */
        @GET(RESOURCE_VALIDATORS)
        @Headers({KEY_ACCEPT_JSON, KEY_CONTENT_TYPE_JSON})
        void getResourceValidators(Callback<ResourceValidationResponse> callback);

        /**
         * Takes neither Authorization nor any per-call value; the reply is a list.
         */
        @GET(GET_TERMS_URI)
        void getTermsAndConditions(Callback<List<TermsAndConditions>> callback);

        /**
         * GET on .../unload/v2, whereas the unload itself posts to .../unload.
         */
        @GET(GET_UNLOAD_FUNDING_ACCOUNTS_FOR_PREPAID_CARD)
        void getUnLoadFundAccounts(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, Callback<BaseEncDataModel> callback);

        /**
         * Fee lookup for an unload; params adds query pairs.
         */
        @GET(GET_UNLOAD_FUND_FEE)
        void getUnloadFundFee(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId,
                              @QueryMap Map<String, String> params, Callback<UnloadFundFee> callback);

        /**
         * GET_USER_DETAILS_URI is also used by getUserDetails and getUserDetailsForUseCase, each
         * with a different response type.
         */
        @GET(GET_USER_DETAILS_URI)
        void getUserDetailCall(Callback<User> callback);

        /**
         * Secure user details, returned as BaseEncDataModel.
         */
        @GET(GET_USER_DETAILS_SECURE_URI)
        void getUserDetailSecure(@Header(KEY_HEADER_AUTHORIZATION) String header, Callback<BaseEncDataModel> callback);

        /**
         * Appends ?context= with the given value, or nothing when the value is null.
         */
        @GET(GET_USER_DETAILS_URI)
        void getUserDetailsForUseCase(@Query("context") String useCaseContext, Callback<Map<String, Vuser>> vuserCallback);

        /**
         * Sends Authorization, a locale query value and a VcoSamlRequest body; the reply is parsed
         * as VcoSamlResponse.
         */
        @POST(VCO_GET_SAML_URI)
        void getVcoSaml(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Query("locale") String locale, @Body VcoSamlRequest vcoSamlRequest, Callback<VcoSamlResponse> callback);

        @GET (VCO_GET_TERMS_URI)
        void getVcoTermsAndConditions(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, Callback<List<VcoTermsAndConditions>> callback);

        /**
         * POST counterpart of getLoadFundAccounts on the same path.
         */
        @POST(LOAD_FUND_INTO_PREPAID_CARD)
        void loadFundsToPrepaidCard(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Body BaseEncDataModel request, Callback<JsonElement> cb);

        /**
         * Sends a single event; logEventList sends a list to the eventslist path.
         */
        @POST(LOG_EVENTS)
        void logEvent(@Header(KEY_HEADER_AUTHORIZATION) String auth, @Body LogEventRequest logEvent, Callback<JsonElement> callback);

        /**
         * List form of logEvent, sent to LOG_EVENTS_LIST.
         */
        @POST(LOG_EVENTS_LIST)
        void logEventList(@Header(KEY_HEADER_AUTHORIZATION) String auth, @Body LogEventsListRequest logEventsList, Callback<JsonElement> callback);

        /**
         * Callback<Response> makes Retrofit 1 hand back the raw Response without running the
         * converter.
         */
        @POST(SSO_PARTNER_ENROLL)
        void partnerEnroll(@Body PartnerEnrollRequest enrollRequest, Callback<Response> callback);

        /**
         * Form-encoded renewal; Authorization comes from the caller and the fields from params.
         */
        @FormUrlEncoded
        @Headers({HEADER_IDENTIFICATION_CONTENT_TYPE})
        @POST(TOKEN_REFRESH_URI)
        void refreshToken(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @FieldMap Map<String, String> params,
                Callback<OAuthDetails> callback
        );


        /**
         * X-SERVER-DATA is passed through from the caller. The PATCH verifyOtvc below uses the
         * same ForgotPasswordRequest body.
         */
        @PATCH(RESET_FORGOT_PASSWORD_URI)
        void resetPassword(@Header(KEY_X_SERVER_DATA) String additionalHeaderData, @Body ForgotPasswordRequest objRequest,
                           Callback<JsonElement> callback);

        /**
         * Form-encoded revocation; the reply type is Kotlin's Unit.
         */
        @FormUrlEncoded
        @Headers({HEADER_IDENTIFICATION_CONTENT_TYPE})
        @POST(TOKEN_REVOCATION_URI)
        void tokenRevocation(
                @Header(KEY_HEADER_AUTHORIZATION) String auth,
                @FieldMap Map<String, String> params,
                Callback<Unit> callback
        );

        /**
         * Posts a TransferFundRequest to accountTransfer for the card in {panId}.
         */
        @POST(TRANSFER_FUNDS_BETWEEN_ACCOUNTS)
        void transferFundsBetweenAccounts(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Body TransferFundRequest transferFundRequest, Callback<JsonElement> callback);

        /**
         * POST to the unload path without /v2.
         */
        @POST(UNLOAD_FUND_FROM_PREPAID_CARD)
        void unloadFundFromPrepaidCard(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Body UnloadFundRequest request, Callback<JsonElement> cb);

        /**
         * PATCH on the status subpath with an UpdateCardStatusRequest body.
         */
        @PATCH(CARD_STATUS_URI)
        void updateCardStatus(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Body UpdateCardStatusRequest request, Callback<JsonElement> cb);

        /**
         * PUT counterpart of getPrepaidContacts on the same contacts path.
         */
        @PUT(PREPAID_CONTACTS_ENDPOINT)
        void updatePrepaidContacts(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Body BaseEncDataModel request, Callback<JsonElement> cb);

        /**
         * Callback<Void>, so a success carries no parsed body.
         */
        @PUT(UPDATE_PROFILE)
        void updateProfile(@Header(KEY_HEADER_AUTHORIZATION) String header, @Body BaseEncDataModel encJsonRequest, Callback<Void> cb);

        /**
         * This verifyOtvc and the one below are overloads told apart by body type.
         * ForgotPasswordRequest goes by PATCH to the forgot-password path, and BaseEncDataModel
         * goes by PUT to OTVC_URI_V2. A bare null body argument makes the call ambiguous and will
         * not compile.
         */
        @PATCH(VERIFY_FORGOT_PASSWORD_URI)
        void verifyOtvc(@Header(KEY_X_SERVER_DATA) String additionalHeaderData, @Body ForgotPasswordRequest objRequest, Callback<JsonElement> callback);

        /**
         * Overload of verifyOtvc that takes Authorization instead of X-SERVER-DATA.
         */
        @PUT(OTVC_URI_V2)
        void verifyOtvc(@Header(KEY_HEADER_AUTHORIZATION) String accessToken, @Body BaseEncDataModel objRequest, Callback<JSONObject> callback);

        /**
         * Binds both {panId} and {contactId}.
         */
        @PATCH(VERIFY_PREPAID_CONTACT_URI)
        void verifyPrepaidContact(@Header(KEY_HEADER_AUTHORIZATION) String authorization, @Path("panId") String panId, @Path("contactId") String contactId, @Body BaseEncDataModel request, Callback<JsonElement> cb);

    }

    /**
     * Callback<Response> hands back the raw reply, so the caller reads its status and headers
     * directly.
     */
    public interface ContentTypeService {
        /**
         * Fits ContentTypeService, where "/" sends the GET to the adapter's endpoint itself.
         */
        @GET("/")
        void getContentType(Callback<Response> callback);
    }

    /**
     * Source-only marker, like CredentialHeader.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseType {
    }


    /**
     * Never instantiated; every member is static.
     */
    private API() {
        // prevents instantiation
    }
}
