/*
 * Runs the partner single sign-on steps against remote services and reports each result to a
 * PartnerLoginCallback as a Bundle. The trust calls put a TrustResponse under
 * "PARCELABLE_TRUST_RESPONSE". launchChromeCustomTabs reads it back from that Bundle, and
 * authorizeCall takes it directly. The ID token exchange and the partner enroll call produce
 * OAuthDetails under "PARCELABLE_OAUTH_DETAILS". A successful enroll chains into a login of the
 * newly enrolled user. Every failure path that reaches the callback uses the "KEY_ERROR" key with
 * a RetrofitError. The class is only a set of static entry points, and each call builds its own
 * Bundle, so calls share no state here beyond the app-wide data stores they write.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.TrustRequest;
import com.pelvinex.android.common.rest.model.applicationlaunch.TrustResponse;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.signIn.PostLoginCallType;
import com.pelvinex.android.common.rest.model.sso.AuthorizeResponse;
import com.pelvinex.android.common.rest.model.sso.PartnerEnrollRequest;
import com.pelvinex.android.common.utils.CustomTabsHelper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.cloning.DeviceCloningUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public final class PartnerLoginManager {

    private static final String TAG = PartnerLoginManager.class.getSimpleName();

    /**
     * With the separator and key below, the public formatter is "%s#request=%s". For endpoint E
     * and request R it yields "E#request=R", so R travels in the URL fragment.
     */
    private static final String URL_FRAGMENT_SEPARATER = "#";
    private static final String AUTHENTICATION_REQUEST_QP = "request=";
    public static final String AUTHENTICATION_REQUEST_FORMATTER = "%s" + URL_FRAGMENT_SEPARATER + AUTHENTICATION_REQUEST_QP + "%s";
    private static final String EXCHANGE_PARAM_ASSERTION = "assertion";
    private static final String EXCHANGE_PARAM_GRANT_TYPE = "grant_type";
    public static final String EXCHANGE_PARAM_RESPONSE_TYPE = "response_type";
    private static final String EXCHANGE_PARAM_USER_INFO = "userinfo";


    /**
     * These three keys go into the query map of both trust calls; target is always MOBILE, while
     * subTarget and apiKey come from the caller.
     */
    private static final String QUERY_PARAM_TARGET = "target";
    private static final String TARGET_MOBILE = "MOBILE";
    private static final String QUERY_PARAM_SUBTARGET = "subTarget";

    //Trust
    public static final String SUBTARGET_USERKNOWS = "USER_KNOWS";  //Enroll screen
    public static final String SUBTARGET_TOKEN = "TOKEN";
    public static final String SUBTARGET_LOCALAUTH = "LOCALAUTH";
    public static final String SUBTARGET_TOKEN_LOCALAUTH = "TOKEN_LOCALAUTH";   //Register and Verify FP flow
    public static final String SUBTARGET_STEPUP = "STEPUP";   // Used for the stepup user

    private static final String QUERY_PARAM_APIKEY = "apiKey";

    public static final String INTENT_PARAM_USERNAME = "username";
    public static final String INTENT_PARAM_IDTOKEN = "idToken";
    public static final String INTENT_PARAM_ERROR = "error";
    public static final String INTENT_PARAM_ERROR_DESC = "errorDesc";
    public static final String INTENT_PARAM_ERROR_URI = "errorUri";
    public static final String INTENT_PARAM_USER_INFO = "userInfo";

    public static final String X_API_KEY = "YOUR_API_KEY";


    /**
     * Source-only marker for String parameters that should hold one of the SUBTARGET_ constants;
     * it has no members, so it only documents the expected values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubTarget {

    }


    /**
     * Each flow reports through exactly one of these methods per outcome; the Bundle carries
     * either the result under a flow-specific key or a RetrofitError under "KEY_ERROR".
     */
    public interface PartnerLoginCallback {
        void onSuccess(Bundle bundle);

        void onError(Bundle bundle);
    }

    /**
     *
     * @param partnerApiKey Partner api key
     * @param loginHint login Id
     * @param callback Receives the result of the flow
     */
    public static void executeEstablishTrustForEnroll(String partnerApiKey, String loginHint, PartnerLoginCallback callback) {

        // Only the enroll variant passes true, so the second argument is sent as a login hint
        // rather than as a secure ID token.
        establishTrust(true,SUBTARGET_USERKNOWS,partnerApiKey, loginHint, callback);
    }

    /**
     *
     * @param partnerApiKey Partner api key
     * @param idTokenValue ID Token of SSO
     * @param callback Receives the result of the flow
     */
    public static void executeEstablishTrustUsingFingerPrint(String partnerApiKey, String idTokenValue, PartnerLoginCallback callback) {

        establishTrust(false,SUBTARGET_TOKEN_LOCALAUTH,partnerApiKey, idTokenValue, callback);
    }

    /**
     *
     * @param partnerApiKey Partner api key
     * @param idTokenValue ID Token of SSO
     * @param callback Receives the result of the flow
     */
    public static void executeEstablishTrustUsingToken(String partnerApiKey, String idTokenValue, PartnerLoginCallback callback) {

        establishTrust(false,SUBTARGET_TOKEN,partnerApiKey, idTokenValue, callback);
    }

    /**
     *
     * @param partnerApiKey Partner api key
     * @param idTokenValue ID Token of SSO
     * @param accessToken for stepup user
     * @param callback Receives the result of the flow
     */
    public static void executeEstablishTrustForStepUpUser(String partnerApiKey, String accessToken, String idTokenValue, PartnerLoginCallback callback) {

        establishStepUpTrust(SUBTARGET_STEPUP,partnerApiKey,accessToken, idTokenValue, callback);
    }

    /**
     * Shared body of the three non-step-up trust calls; the token argument is interpreted
     * according to needLoginHint, and subTarget selects the trust mode on the server side.
     */
    private static void establishTrust(boolean needLoginHint, @SubTarget String subTarget, String partnerApiKey, String token, final PartnerLoginCallback callback) {

        Log.v(TAG, "Initiating Trust :::");
        Map<String, String> params = new HashMap<>();
        TrustRequest request;
        params.put(QUERY_PARAM_TARGET, TARGET_MOBILE);
        params.put(QUERY_PARAM_SUBTARGET, subTarget);
        params.put(QUERY_PARAM_APIKEY, partnerApiKey);

        // true puts the token into the login-hint field, false into the secure-ID-token field;
        // exactly one of the two is set on the request.
        if (needLoginHint) {
            request = new TrustRequest.TrustRequestBuilder()
                    .setLoginHint(token)
                    .build();
        } else {
            request = new TrustRequest.TrustRequestBuilder()
                    .setSecureIdToken(token).build();
        }
        // The Bundle is final because both anonymous callbacks capture it; a new one per call
        // keeps results of concurrent trust calls apart.
        final Bundle bundle = new Bundle();

        API.ssoService.enableTrust("Basic", params,
                request, new ApiCallback<TrustResponse>() {

                    @Override
                    public void success(TrustResponse trustResponse, Response response) {
                        super.success(trustResponse, response);

                        //Update the counter value
                        DeviceCloningUtil.updateNonceLludhnCounter(response, VmcpApplication.getContext());

                        Log.d(TAG, "executeEstablishTrust Status: " + response.getStatus() + "Authentication Endpoint: " + trustResponse.getAuthentication_request_endpoint() + "Request:" + trustResponse.getRequest());

                        // launchChromeCustomTabs looks up this exact key, so it must stay in step
                        // with the read there.
                        bundle.putParcelable("PARCELABLE_TRUST_RESPONSE", trustResponse);
                        callback.onSuccess(bundle);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Log.d(TAG, ">Trust failed: " + String.valueOf(error));


                        // Update the counter for an error condition
                        if (null != error) {
                            Log.d(TAG, "retrofitError kind: " + error.getKind());
                            // The error is handed over too, so the same counter can be advanced
                            // from data carried by the failed response.
                            RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(VmcpApplication
                                    .getContext(), error);
                        }

                        // The error is stored even when it is null, so receivers must handle a
                        // null value under "KEY_ERROR".
                        bundle.putSerializable("KEY_ERROR", error);
                        callback.onError(bundle);
                    }
                });
    }

    /**
     * Public entry that sends the trust response's request value straight to the partner authorize
     * endpoint instead of opening a browser tab.
     */
    public static void authorizeCall(TrustResponse trustResponse, final PartnerLoginCallback callback) {
        authenticateWithPartner(trustResponse, callback);
    }

    /**
     * Step-up variant: unlike establishTrust it sends both the secure ID token and the access
     * token, serialized by hand to JSON and posted as a raw body.
     */
    private static void establishStepUpTrust(@SubTarget String subTarget, String partnerApiKey, String accessToken,String secureIdToken, final PartnerLoginCallback callback) {

        Log.v(TAG, "Initiating Trust with typed input for Stepup flow ::");
        Map<String, String> params = new HashMap<>();
        params.put(QUERY_PARAM_TARGET, TARGET_MOBILE);
        params.put(QUERY_PARAM_SUBTARGET, subTarget);
        params.put(QUERY_PARAM_APIKEY, partnerApiKey);

        String requestJsonStr = new TrustRequest.TrustRequestBuilder()
                .setSecureIdToken(secureIdToken).setAccessToken(accessToken).buildAsJsonString();
        try {
            // getBytes with a named charset throws a checked exception, which is why the request
            // is built and sent inside the try; the JSON body goes out as UTF-8 bytes with an
            // application/json content type.
            TypedByteArray typedInput = new TypedByteArray("application/json", requestJsonStr.getBytes("UTF-8"));
            final Bundle bundle = new Bundle();
            API.ssoService.enableTrustUsingTypedInput("Basic", params,
                    typedInput, new ApiCallback<TrustResponse>() {

                        @Override
                        public void success(TrustResponse trustResponse, Response response) {
                            super.success(trustResponse, response);

                            //Update the counter value
                            DeviceCloningUtil.updateNonceLludhnCounter(response, VmcpApplication.getContext());

                            Log.d(TAG, "executeEstablishTrustWithTypedInput Status: " + response.getStatus() + "Authentication Endpoint: " + trustResponse.getAuthentication_request_endpoint() + "Request:" + trustResponse.getRequest());

                            bundle.putParcelable("PARCELABLE_TRUST_RESPONSE", trustResponse);
                            callback.onSuccess(bundle);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            Log.d(TAG, ">Trust failed: " + String.valueOf(error));


                            // Update the counter for an error condition
                            if (null != error) {
                                Log.d(TAG, "retrofitError kind: " + error.getKind());
                                RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(VmcpApplication
                                        .getContext(), error);
                            }

                            bundle.putSerializable("KEY_ERROR", error);
                            callback.onError(bundle);
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "Failed to execute the Trust request for StepUp");
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the Bundle holds a TrustResponse whose endpoint and request are both
     * non-empty and the tab launch did not throw. A null Bundle, a missing response or any
     * exception all give false.
     */
    public static boolean launchChromeCustomTabs(Activity activity, Bundle bundle) {

        boolean chromeTabLaunched = false;

        try {

            TrustResponse trustResponse = bundle.getParcelable("PARCELABLE_TRUST_RESPONSE");
            if (trustResponse != null) {

                // The tab is opened only when both parts of the URL are present; an empty value on
                // either side would produce an unusable "E#request=" or "#request=R".
                if (!(TextUtils.isEmpty(trustResponse.getAuthentication_request_endpoint()) ||
                        TextUtils.isEmpty(trustResponse.getRequest()))) {

                    String fullAuthenticationRequestUrl = formatAuthenticationRequestUrl(trustResponse.getAuthentication_request_endpoint(), trustResponse.getRequest());
                    Log.v(TAG, "Partner Authentication Endpoint URL:" + String.valueOf(fullAuthenticationRequestUrl));

                    CustomTabsHelper customTabsHelper = new CustomTabsHelper();
                    customTabsHelper.launchTab(activity, fullAuthenticationRequestUrl);

                    // Chrome was launched
                    chromeTabLaunched = true;
                } else {
                    Log.e(TAG, "Authentication endpoint or JWE is empty");
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Trust response is invalid");
        }

        return chromeTabLaunched;
    }

    /**
     * Builds a REST adapter whose base is the endpoint from the trust response, so each call
     * targets whatever authorize URL the server returned.
     */
    private static void authenticateWithPartner(TrustResponse trustResponse, final PartnerLoginCallback callback) {

        Map<String, String> params = new HashMap<>();
        // Strips the trailing "=" from "request=": the length is 8, so substring(0, 7) gives
        // "request", which is used as the parameter name with the trust response's request value.
        params.put(AUTHENTICATION_REQUEST_QP.substring(0, AUTHENTICATION_REQUEST_QP.length() - 1), trustResponse.getRequest());

        Log.v(TAG, " AuthenticateWithPartner URL ::" + trustResponse.getAuthentication_request_endpoint());

        final Bundle bundle = new Bundle();
        API.getSsoAuthorizeServiceAdapter(trustResponse.getAuthentication_request_endpoint())
                .create(API.PartnerAuthenticationService.class)
                .authorizeRequest(params, new ApiCallback<AuthorizeResponse>() {
                    @Override
                    public void success(AuthorizeResponse authorizeResponse, Response response) {
                        super.success(authorizeResponse, response);

                        // Only HTTP 200 and 201 count as success; any other status that reached
                        // the success callback is reported as an error.
                        if (response != null && (response.getStatus() == HttpURLConnection.HTTP_OK || (response.getStatus() == HttpURLConnection.HTTP_CREATED))) {
                            Log.d(TAG, ">authenticateWithPartner success: Http status " + response.getStatus());
                            bundle.putParcelable("PARCELABLE_AUTHORIZE_RESPONSE", authorizeResponse);
                            callback.onSuccess(bundle);
                        } else {
                            Log.d(TAG, ">authenticateWithPartner failure: " + authorizeResponse + "Http Status :" + response.getStatus());
                            // Wraps the unexpected status into an HTTP RetrofitError so the
                            // callback sees the same "KEY_ERROR" type as for transport failures.
                            bundle.putSerializable("KEY_ERROR", RetrofitError.httpError(response.getUrl(), response, null, null));
                            callback.onError(bundle);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);

                        Log.d(TAG, ">authenticateWithPartner failure  response body is empty : " + String.valueOf(retrofitError));
                        bundle.putSerializable("KEY_ERROR", retrofitError);
                        callback.onError(bundle);
                    }
                });
    }

    /**
     * Exchanges an ID token for OAuth details using the JWT bearer grant, with the ID token as the
     * assertion; the result arrives under "PARCELABLE_OAUTH_DETAILS".
     */
    public static void doExchangeIdTokenCall(String idToken, String userInfoJwe, final PartnerLoginCallback callback) {

        Map<String, Object> params = new HashMap<>();
        params.put(EXCHANGE_PARAM_ASSERTION, idToken);
        params.put(EXCHANGE_PARAM_GRANT_TYPE, "urn:ietf:params:oauth:grant-type:jwt-bearer");

        // userinfo is optional: it is added only when non-empty, so null and "" both leave it out
        // of the request.
        if (!TextUtils.isEmpty(userInfoJwe)) {
            Log.d(TAG, "userinfo - " + String.valueOf(userInfoJwe));
            params.put(EXCHANGE_PARAM_USER_INFO, userInfoJwe);
        }

        // Both response types are requested together, one secured ID token type and a plain token,
        // and are sent as a list parameter.
        List <String> responseTypeList = new ArrayList <>();
        responseTypeList.add("urn:ext:oauth:response-type:secured_id_token");
        responseTypeList.add("token");

        final Bundle bundle = new Bundle();
        API.ssoService.exchangeIdToken("Basic", params,
                responseTypeList, new ApiCallback<OAuthDetails>() {

                    @Override
                    public void success(OAuthDetails oAuthDetails, Response response) {
                        super.success(oAuthDetails, response);

                        Log.d(TAG, ">Exchange token success");
                        // The counter is advanced and the callback fired only for a non-null body;
                        // with a null body neither happens.
                        if (null != oAuthDetails) {

                            //Update the counter value
                            DeviceCloningUtil.updateNonceLludhnCounter(response, VmcpApplication.getContext());

                            bundle.putSerializable("PARCELABLE_OAUTH_DETAILS", oAuthDetails);
                            callback.onSuccess(bundle);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Log.d(TAG, ">Exchange token failed");

                        // Update the counter for an error condition
                        if (null != error) {
                            Log.d(TAG, "retrofitError kind: " + error.getKind());
                            RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(VmcpApplication
                                    .getContext(), error);
                        }

                        bundle.putSerializable("KEY_ERROR", error);
                        callback.onError(bundle);
                    }
                });
    }

    /**
     * Enroll First time user with the partner
     *
     * @param termsGuidInList List of terms guid(s) that are accepted by the user
     * @param callback Receives the result of the flow
     */
    public static void enrollPartnerCall(List<TermsGuidValue> termsGuidInList, final PartnerLoginCallback callback) {

        PartnerEnrollRequest request = new PartnerEnrollRequest(termsGuidInList);

        // The enroll request carries only the accepted terms GUIDs; the outcome of the whole
        // chain, enroll and then login, is reported through the single callback.
        API.appService.partnerEnroll(request, new ApiCallback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                super.success(response, response2);

                // The header value becomes the session access token before loginEnrolledUser runs.
                String xAuthCode = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-AUTH-CODE");

                if(!TextUtils.isEmpty(xAuthCode)){
                    VmcpAppData.getInstance().getUserSessionData().setAccessToken(xAuthCode);

                    PartnerLoginManager.loginEnrolledUser(callback);
                } else {
                    Log.e(TAG, "Failed to get X-AUTH-CODE while PartnerConsumer enroll");
                    // With no header, the flow goes through this callback's own failure method, so
                    // the caller gets onError with an unexpected-error RetrofitError built from
                    // the response URL.
                    failure(RetrofitError.unexpectedError(response.getUrl(),new Exception()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                final Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_ERROR", error);
                callback.onError(bundle);
            }
        });
    }

    /**
     * Logs in the user who has just enrolled and, on success, persists the user GUID and refresh
     * token for later sessions before passing the OAuth details on.
     */
    private static void loginEnrolledUser(final PartnerLoginCallback callback) {
        final Bundle bundle = new Bundle();
        new LoginManager().loginUser(VmcpApplication.getContext(), new LoginManager.LoginEventsListener() {
            @Override
            public void onSuccess(OAuthDetails oAuthDetails) {
                // Persistence happens only when an access token is present, yet the callback below
                // fires in every success case, even with null or token-less details.
                if (oAuthDetails != null && !TextUtils.isEmpty(oAuthDetails.getAccess_token())) {
                    UserOwnedData userOwnedData = VmcpAppData.getInstance().getUserOwnedData();

                    if (oAuthDetails.isUserGuidValid()) {
                        userOwnedData.setUserGuid(oAuthDetails.getUserGuid());
                        RememberedData.setLastLoggedOnUserGuid(oAuthDetails.getUserGuid());
                    }

                    //save last logged on user's refresh token for future use
                    boolean isConsumer = RememberedData.isConsumer();
                    // The consumer flag from RememberedData selects which refresh token is read;
                    // an empty one leaves the stored token unchanged.
                    if (!TextUtils.isEmpty(oAuthDetails.getRefreshToken(isConsumer))) {
                        RememberedData.setLastLoggedOnUserRefreshToken(oAuthDetails.getRefreshToken(isConsumer));
                    }
                }
                bundle.putSerializable("PARCELABLE_OAUTH_DETAILS", oAuthDetails);
                callback.onSuccess(bundle);
            }

            @Override
            public void onFailure(RetrofitError retrofitError, ErrorDetailWrapper errorDetailWrapper, boolean isBiometricAuthenticationFailure) {
                bundle.putSerializable("KEY_ERROR", retrofitError);
                callback.onError(bundle);
            }
        });
    }

    private static String formatAuthenticationRequestUrl(String authenticationEndpoint, String jwe){

        return String.format(AUTHENTICATION_REQUEST_FORMATTER,authenticationEndpoint,jwe);
    }

    /**
     * True when the scope string contains the partner-consumer-enroll type as a substring; a null
     * or empty scope gives false.
     */
    public static boolean isFirstTimeUser(OAuthDetails oAuthDetails){

        return (!TextUtils.isEmpty(oAuthDetails.getScope()) && (oAuthDetails.getScope().contains(PostLoginCallType.PARTNER_CONSUMER_ENROLL.getType())));
    }

    /**
     * Private constructor: all members are static, so no instances are made.
     */
    private PartnerLoginManager() {
    }

}
