/*
 * Signs the user in by building a form-field map for one of four grant styles and posting it to
 * the identity service, with do2FA as a later second-factor step. Each loginUser overload picks a
 * builder, and every builder except buildAuthCodePayload starts from the login context and device
 * info made by buildBasePayload. performSignIn records the grant type, sends the map, and on
 * success copies the visit time, access token and user GUID into the VmcpAppData singleton before
 * calling onSuccess. Both performSignIn and do2FA update the device nonce counter from the reply
 * and turn failures into one onFailure call with parsed error details.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.UserDetailsEvent;
import com.pelvinex.android.common.analytics.event.params.UserDetailsParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.DdtDeviceInfoRequest;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.common.OTVCType;
import com.pelvinex.android.common.rest.model.enrollment.CredentialType;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.signIn.RequestContext;
import com.pelvinex.android.common.rest.model.signIn.RiskEventTypeEnum;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.cloning.DeviceCloningUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * LoginManager is the entry point for signing in the user. <br>
 * There are four different methods to login
 * <pre>{@code
 *      1. loginUser(Context context, String username, String password, LoginEventsListener loginEventsListener)
 *      2. loginUser(Context context, LoginEventsListener loginEventsListener)
 *      3. loginUser(Context context, String refreshToken, boolean isFingerPrintOn, LoginEventsListener loginEventsListener)
 *      4. loginUser(Context context, String passcode, LoginEventsListener loginEventsListener)
 * }</pre>
 * Login API will be called automatically with request body parameters depending upon the arguments passed in.
 * loginEventsListener provides callback for both success and failure states.
 *
 * call this method in this format:
 * <pre>{@code
 * LoginManager loginManager = new LoginManager();
 * loginManager.loginUser(context, new LoginEventsListener() {
 *      &#064;Override
 *      public void onSuccess(OAuthDetails oAuthDetails) {}
 *
 *      &#064;Override
 *      public void onFailure(RetrofitError retrofitError, ErrorDetailWrapper errorDetailWrapper, boolean isInvalidKeyrefId) {}
 * });
 * }</pre>
 *
 * @see {@link #loginUser(Context, String, String, LoginEventsListener)}
 * @see {@link #loginUser(Context, LoginEventsListener)}
 * @see {@link #loginUser(Context, String, boolean, LoginEventsListener)}
 * @see {@link #loginUser(Context, String, LoginEventsListener)}
 *
 * If Successful, onSuccess callback will be called with a {@link OAuthDetails} object.
 * If there is an error, onFailure callback will be called with a {@link RetrofitError} object.
 */
public class LoginManager {
    private static final String TAG = LoginManager.class.getSimpleName();
    /**
     * Extra form field sent only on a refresh-token login with fingerprint on; its value is
     * VALUE_LOCAL_AUTH_LEVEL.
     */
    private static final String KEY_LOCAL_AUTH_LEVEL = "local_auth_level";
    private static final String VALUE_LOCAL_AUTH_LEVEL = "FINGERPRINT";

    /**
     * Logs in with the current session's access token as an authorization code.
     */

    public void loginUser(final Context context, LoginEventsListener listener) {
        // Sends the access token already held in session data as the authorization code, so an
        // earlier sign-in must have stored it.
        Log.d(TAG, "loginUser: auto login");

        //Building the sign in payload
        Map<String, String> signInPayload = buildAuthCodePayload(context);
        performSignIn(context, signInPayload, listener);
    }

    /**
     * Logs in with a username and password.
     */
    public void loginUser(final Context context, String username, String password, LoginEventsListener listener) {
        Log.d(TAG, "loginUser: using username and password");

        //Building the sign in payload
        Map<String, String> signInPayload = buildPasswordPayload(context, username, password);
        performSignIn(context, signInPayload, listener);
    }

    /**
     * Logs in with a refresh token, optionally requesting the fingerprint local auth level.
     */

    public void loginUser(final Context context, String refreshToken, final boolean isFingerPrintOn, LoginEventsListener listener) {
        Log.d(TAG, "loginUser: using refresh_token " + (isFingerPrintOn ? " and fingerprint." : ""));

        //Building the sign in payload
        Map<String, String> signInPayload = buildRefreshTokenPayload(context, refreshToken, isFingerPrintOn);
        performSignIn(context, signInPayload, listener);
    }

    /**
     * Logs in with the last logged on user's refresh token and the given passcode, and
     * retrieves the oauth details for the user.
     */

    public void loginUser(final Context context, String passcode, LoginEventsListener listener) {
        Log.d(TAG, "loginUser: using refreshToken and passcode");

        // The remembered refresh token becomes the username, with usernameType TOKEN, and the
        // passcode becomes the password; a missing remembered token is not checked here.
        String lastRefreshToken = RememberedData.getLastLoggedOnUserRefreshToken();
        Map<String, String> signInPayload = buildPasscodePayload(context, lastRefreshToken, passcode);
        performSignIn(context, signInPayload, listener);

    }

    /**
     * Shared by all four loginUser overloads; each builder in this class returns a new map, so
     * from these callers only the listener check can throw.
     */
    private void performSignIn(final Context context, Map<String, String> signInPayload, LoginEventsListener listener) {
        if (signInPayload == null) {
            Log.e(TAG, "Sign In Payload cannot be null");
            throw new IllegalArgumentException("Sign In Payload cannot be null");
        }

        if (listener == null) {
            Log.e(TAG, "Callback must be implemented");
            throw new IllegalArgumentException(LoginEventsListener.class.getSimpleName() + " cannot be null");
        }

        // Saved in session data before the request, so it is set even when sign-in fails; a
        // refresh-token login, for example, stores "refresh_token".
        String grantType = signInPayload.get("grant_type");
        VmcpAppData.getInstance().getUserSessionData().setGrantType(grantType);

        // Make the call to sign in
        API.cloningIdentityService.signIn("Basic", signInPayload, new ApiCallback<OAuthDetails>() {
            @Override
            public void success(OAuthDetails oAuthDetails, Response response) {
                super.success(oAuthDetails, response);
                // Runs before the body check, so the nonce counter follows every successful reply,
                // even one with no OAuth details; such a reply calls neither listener method.
                DeviceCloningUtil.updateNonceLludhnCounter(response, context);

                Log.d(TAG, ">Login success: " + response.getStatus());
                if (oAuthDetails != null) {
                    //store data data in VMCP
                    final VmcpAppData appData = VmcpAppData.getInstance();

                    // Each value is copied only when present or valid, so a partial reply leaves
                    // the earlier session values in place for the missing ones.
                    if (oAuthDetails.getVisitedOn() != null)
                        appData.getUserSessionData().setVisitedOn(oAuthDetails.getVisitedOn());

                    if (oAuthDetails.isAccessTokenValid())
                        appData.getUserSessionData().setAccessToken(oAuthDetails.getAccess_token());

                    if (oAuthDetails.isUserGuidValid())
                        appData.getUserOwnedData().setUserGuid(oAuthDetails.getUserGuid());

                    // Called after the session is updated so the listener can read the new token;
                    // the analytics below reads the GUID from the store, which keeps an earlier
                    // value if this reply had none.
                    listener.onSuccess(oAuthDetails);

                    //analytics for login
                    String userGuid = appData.getUserOwnedData().getUserGuid();
                    if (userGuid != null) {
                        UserDetailsParams userParams = new UserDetailsParams.Builder(userGuid).build();
                        Analytics.log(new UserDetailsEvent(userParams));
                    }

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                String errorDetailError = "";
                String errorDescription = "";

                // A null error is replaced by an unexpectedError, so the listener always gets a
                // non-null RetrofitError.
                if (retrofitError != null) {
                    Log.d(TAG, "retrofitError kind: " + retrofitError.getKind());
                } else {
                    listener.onFailure(RetrofitError.unexpectedError("", new Exception()), null, false);
                    return;
                }

                // Only errors with an HTTP response have a body to parse; network and conversion
                // failures take the else branch with no details and isInvalidKeyrefId false.
                if (retrofitError.getResponse() != null) {
                    Log.d(TAG, "Login Failure - response code: " + retrofitError.getResponse().getStatus() + " reason: "
                            + retrofitError.getResponse().getReason());

                    ErrorDetailWrapper errors = ErrorDetailWrapper.getErrorDetails(retrofitError);
                    if (errors != null)
                        errorDetailError = errors.getError();
                    Log.d(TAG, "errorDetail: " + errorDetailError);
                    // The nonce counter is updated from error replies too, matching the success
                    // path.
                    RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(context, retrofitError);
                    if (errors != null) {
                        errorDescription = errors.getErrorDescription();
                    }
                    Log.d(TAG, "errorDesc: " + errorDescription);
                    // isInvalidKeyrefId comes from RetrofitUtils.isInvalidDynamicDeviceId, given
                    // the parsed error code, or an empty string when the body had no error
                    // details.
                    listener.onFailure(retrofitError, errors, RetrofitUtils.isInvalidDynamicDeviceId(retrofitError, errorDetailError));
                } else {
                    listener.onFailure(retrofitError, null, false);
                }
            }
        });
    }

    /**
     * Unlike the other builders, the context is built from the remembered DDT device id instead of
     * the login risk event, and the code field is the session's current access token.
     */
    private Map<String, String> buildAuthCodePayload(Context context) {
        //context
        RequestContext loginContext = new RequestContext(RememberedData.getDdtDeviceId());

        //Building the sign in payload
        Gson gson = new Gson();
        String contextJsonString = gson.toJson(loginContext);

        //Device details
        DdtDeviceInfoRequest deviceInfo = new DdtDeviceInfoRequest(context);
        String deviceInfoJsonString = gson.toJson(deviceInfo);

        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "authorization_code");
        map.put("code", VmcpAppData.getInstance().getUserSessionData().getAccessToken());
        map.put("context", contextJsonString);
        map.put("deviceInfo", deviceInfoJsonString);
        return map;
    }

    private Map<String, String> buildPasswordPayload(Context context, String username, String password) {
        Map<String, String> map = buildBasePayload(context);
        map.put("grant_type", "password");
        map.put("username", username);
        map.put("password", password);
        map.put("credentialType", CredentialType.PASSWORD.value());
        //Adding two fake params
        map.put("appid", BuildConstants.EXTERNAL_APP_ID);
        map.put("apikey", "apikey");
        return map;
    }

    /**
     * username receives the refresh token passed in by the passcode overload, not a user name.
     */
    private Map<String, String> buildPasscodePayload(Context context, String username, String passcode) {
        Map<String, String> map = buildBasePayload(context);
        map.put("grant_type", "password");
        map.put("usernameType", "TOKEN");
        map.put("username", username);
        map.put("passwordType", "PASSCODE");
        map.put("password", passcode);
        //Adding two fake params
        map.put("appid", BuildConstants.EXTERNAL_APP_ID);
        map.put("apikey", "apikey");
        return map;
    }

    /**
     * Example: refreshToken "r1" with fingerprint on gives grant_type refresh_token, refresh_token
     * r1 and local_auth_level FINGERPRINT, plus context and deviceInfo.
     */
    private Map<String, String> buildRefreshTokenPayload(Context context, String refreshToken, boolean isFingerPrintOn) {
        Map<String, String> map = buildBasePayload(context);
        map.put("grant_type", "refresh_token");
        map.put("refresh_token", refreshToken);
        if (isFingerPrintOn) {
            map.put(KEY_LOCAL_AUTH_LEVEL, VALUE_LOCAL_AUTH_LEVEL);
        }
        return map;
    }

    /**
     * Returns a new mutable HashMap on each call, so every builder adds its own fields without
     * touching another request's map.
     */
    private Map<String, String> buildBasePayload(Context context) {
        //context
        RequestContext loginContext = new RequestContext(RiskEventTypeEnum.LOGIN);

        //Device details
        DdtDeviceInfoRequest deviceInfo = new DdtDeviceInfoRequest(context);

        //Building the sign in payload
        Gson gson = new Gson();
        String contextJsonString = gson.toJson(loginContext);
        String deviceInfoJsonString = gson.toJson(deviceInfo);
        Map<String, String> map = new HashMap<>();
        map.put("context", contextJsonString);
        map.put("deviceInfo", deviceInfoJsonString);
        return map;
    }

    /**
     * A second factor after a sign-in that already stored OAuth details; unlike performSignIn it
     * copies nothing into the session on success, and it uses the application context for the
     * nonce counter.
     */
    public void do2FA(String userEnteredPassword, LoginEventsListener listener) {
        String accessToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        API.identityServicev2.doAuth2fa(accessToken, build2faPayload(userEnteredPassword), new ApiCallback<OAuthDetails>() {
            @Override
            public void success(OAuthDetails oAuthDetails, Response response) {
                super.success(oAuthDetails, response);
                DeviceCloningUtil.updateNonceLludhnCounter(response, VmcpApplication.getContext());
                if (oAuthDetails != null) {
                    listener.onSuccess(oAuthDetails);

                    //analytics for login
                    String userGuid = oAuthDetails.getUserGuid();
                    if (userGuid != null) {
                        UserDetailsParams userParams = new UserDetailsParams.Builder(userGuid).build();
                        Analytics.log(new UserDetailsEvent(userParams));
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);

                String errDetail = "";
                String errDesc = "";

                if (retrofitError != null) {
                    Log.d(TAG, "retrofitError kind: " + retrofitError.getKind());
                } else {
                    listener.onFailure(RetrofitError.unexpectedError("", new Exception()), null, false);
                    return;
                }
                if (retrofitError.getResponse() != null) {
                    Log.d(TAG, "Login Failure - response code: " + retrofitError.getResponse().getStatus() + " reason: " + retrofitError.getResponse().getReason());

                    ErrorDetailWrapper errors = ErrorDetailWrapper.getErrorDetails(retrofitError);
                    if (errors != null)
                        errDetail = errors.getError();
                    Log.d(TAG, "errorDetail: " + errDetail);

                    RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(VmcpApplication.getContext(), retrofitError);

                    if (errors != null)
                        errDesc = errors.getErrorDescription();
                    Log.d(TAG, "errorDesc: " + errDesc);

                    listener.onFailure(retrofitError, errors, RetrofitUtils.isInvalidDynamicDeviceId(retrofitError, errDetail));
                } else {
                    listener.onFailure(retrofitError, null, false);
                }
            }
        });
    }

    private Map<String, String> build2faPayload(String userEnteredPassword) {

        // The base map already has a context entry; the put below replaces it with one built the
        // same way, from the login risk event.
        Map<String, String> map = buildBasePayload(VmcpApplication.getContext());

        //context
        RequestContext loginContext = new RequestContext(RiskEventTypeEnum.LOGIN);
        Gson gson = new Gson();
        String contextJsonString = gson.toJson(loginContext);

        map.put("grant_type", "two_factor_auth");
        map.put("2faType", OTVCType.PASSWORD.value());
        map.put("2faValue", userEnteredPassword);
        map.put("2faContextKey", "");
        map.put("context", contextJsonString);
        return map;
    }

    /**
     * isInvalidKeyrefId is true only when an HTTP error's details make isInvalidDynamicDeviceId
     * return true; it is false for replies without a response.
     */
    public interface LoginEventsListener {
        void onSuccess(OAuthDetails oAuthDetails);

        void onFailure(RetrofitError retrofitError, ErrorDetailWrapper errorDetailWrapper, boolean isInvalidKeyrefId);
    }
}
