/*
 * Wraps the four REST calls used in card activation behind two callback interfaces. Two calls post
 * the activation view model and report the parsed ActivationCodeResponse together with the value
 * of the X-AUTH-CODE response header. The other two exchange that code, sent with device
 * information from the base class, for OAuthDetails. The unauthenticated flow sends both of its
 * requests through the adapter from API.getCloningIdentityServiceAdapter with a "Basic"
 * authorization value. The authenticated flow posts the code to the user-scoped endpoint and then
 * requests its token through the adapter keyed "ACCESS_TOKEN" with a "Bearer" value. Every
 * Retrofit success or failure is passed on unchanged to the caller's callback.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.service;

import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.digitalissuance.activation.entity.ActivationCodeResponse;
import com.pelvinex.android.vdca.digitalissuance.activation.viewmodel.ActivationViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaService;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.network.VmcpRestCallback;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public class ActivationService extends VdcaService {

    private static final String TAG = ActivationService.class.getSimpleName();
    private ActivationServiceCallback activationServiceCallback;
    /**
     * The three stored adapters are assigned in the five-argument constructor. The public methods
     * reach them only through the getters below, which makes the getters the one place where each
     * call's adapter is looked up.
     */
    private UnAuthActivationServiceAPI unAuthActivationServiceAPI;
    private AuthActivationServiceAPI authActivationServiceAPI;
    private AuthActivationServiceAPI authActivationServiceDeviceIdAdaptor;

    /**
     * Delivers the parsed activation body together with the X-AUTH-CODE header value taken from
     * the HTTP response, not from the body.
     */
    public interface ActivationServiceCallback {
        void onActivationResponse(ActivationCodeResponse response, String authCode);

        void onError(VMCPDisplayableError errorResponse);
    }

    /**
     * Result of a token exchange; the interactor stores the OAuthDetails it receives in the user
     * session.
     */
    public interface OauthDetailsCallback {
        void onOauthDetails(OAuthDetails oAuthDetails);

        void onError(VMCPDisplayableError errorResponse);
    }

    /**
     * Builds the default adapters and passes them in this order: the identity-service API, the app
     * adapters for EXTERNAL_APP_ID with the flag true and then false, and the DI-service adapter
     * keyed "ACCESS_TOKEN".
     */
    public ActivationService(ResourceProvider resourceProvider) {
        this(resourceProvider, API.getCloningIdentityServiceAdapter().create(UnAuthActivationServiceAPI.class),
                API.getAppRestAdapter(BuildConstants.EXTERNAL_APP_ID, true).create(AuthActivationServiceAPI.class),
                API.getAppRestAdapter(BuildConstants.EXTERNAL_APP_ID, false).create(AuthActivationServiceAPI.class),
                API.getDIServiceAdapter("ACCESS_TOKEN").create(AuthActivationServiceAPI.class));
    }

    /**
     * The last argument becomes the adapter used for the Bearer token exchange in
     * getAccessTokenForAuthenticatedUser.
     */
    public ActivationService(ResourceProvider resourceProvider, UnAuthActivationServiceAPI unAuthActivationServiceAPI,
                             AuthActivationServiceAPI authActivationServiceAPI, AuthActivationServiceAPI unauthActivationServiceAPI,
                             AuthActivationServiceAPI testAuthActivationServiceDeviceIdAdaptor) {
        super(resourceProvider);
        this.unAuthActivationServiceAPI = unAuthActivationServiceAPI;
        this.authActivationServiceAPI = authActivationServiceAPI;
        this.authActivationServiceDeviceIdAdaptor = testAuthActivationServiceDeviceIdAdaptor;
    }

    public UnAuthActivationServiceAPI getUnAuthActivationServiceAPI() {
        return unAuthActivationServiceAPI;
    }

    public AuthActivationServiceAPI getAuthActivationServiceAPI() {
        return authActivationServiceAPI;
    }

    public AuthActivationServiceAPI getAuthActivationServiceDeviceIdAdaptor() {
        return authActivationServiceDeviceIdAdaptor;
    }

    /**
     * In this Retrofit style, a void method whose last parameter is a callback runs asynchronously
     * and delivers its result to that callback.
     */
    interface UnAuthActivationServiceAPI {

        @Headers("Content-Type:application/json")
        @POST("/dps/apps/{appId}/digitalIssuance/questions")
        void activateDICardForUnauthenticatedUser(@Header("Authorization") String authorization,
                                                  @Body ActivationViewModel activationViewModel,
                                                  VmcpRestCallback<ActivationCodeResponse> callback);

        /**
         * Form-encoded, so each entry in params becomes one form field of the token request.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/dps/apps/{appId}/oauth2/token")
        void authenticateUsingXAuthCode(@Header("Authorization") String authorization,
                                        @FieldMap Map<String, String> params,
                                        VmcpRestCallback<OAuthDetails> callback);
    }

    interface AuthActivationServiceAPI {

        /**
         * The user-scoped endpoint takes no Authorization header argument, unlike both calls of
         * the unauthenticated interface.
         */
        @Headers("Content-Type:application/json")
        @POST("/dps/apps/{appId}/users/{userId}/digitalIssuance/questions")
        void activateDICardForAuthenticatedUser(@Body ActivationViewModel activationViewModel,
                                                VmcpRestCallback<ActivationCodeResponse> callback);

        /**
         * This token endpoint is on a different path from the identity-service token call, and it
         * takes its authorization value as a header argument.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/apn/vdca-mobile/oauth2/token/authorized/code")
        void authorizeByCode(@Header("Authorization") String authorization,
                             @FieldMap Map<String, String> params,
                             VmcpRestCallback<OAuthDetails> callback);
    }

    public void activateDICardForUnauthenticatedUser(ActivationViewModel activationViewModel,
                                                     final ActivationServiceCallback callback) {
        Log.v(TAG, "activateDICardForUnauthenticatedUser ::" + activationViewModel);
        // Step one when there is no session. The auth code needed for step two is read from a
        // response header, so the body alone is not enough to continue.
        getUnAuthActivationServiceAPI().activateDICardForUnauthenticatedUser("Basic",
                activationViewModel, new VmcpRestCallback<ActivationCodeResponse>() {
                    @Override
                    public void onSuccess(ActivationCodeResponse activationCodeResponse, Response response) {
                        Log.v(TAG, "Retrofit Response :: " + response.getStatus());
                        String accessCode = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-AUTH-CODE");
                        callback.onActivationResponse(activationCodeResponse, accessCode);
                    }

                    @Override
                    protected void onFailure(VMCPDisplayableError errorResponse) {
                        callback.onError(errorResponse);
                    }
                });
    }

    public void getAccessTokenForCardOwnerVerification(String authCode,
                                                       final OauthDetailsCallback callback) {
        // The params come from the inherited getDeviceInfoCtxForGrantType, with grant type
        // "authorization_code" and the auth code from the activation step.
        Map<String, String> params = getDeviceInfoCtxForGrantType(
                "authorization_code", authCode);
        getUnAuthActivationServiceAPI().authenticateUsingXAuthCode(
                "Basic", params, new VmcpRestCallback<OAuthDetails>() {
                    @Override
                    public void onSuccess(OAuthDetails oAuthDetails, Response response) {
                        callback.onOauthDetails(oAuthDetails);
                    }

                    @Override
                    protected void onFailure(VMCPDisplayableError errorResponse) {
                        callback.onError(errorResponse);
                    }
                });
    }

    public void activateDICardForAuthenticatedUser(ActivationViewModel activationViewModel,
                                                   final ActivationServiceCallback callback) {
        Log.v(TAG, "activateDICardForAuthenticatedUser ::" + activationViewModel);
        // Sent through the authenticated app adapter rather than the identity-service one; the
        // header is handled the same way as in the unauthenticated call above.
        getAuthActivationServiceAPI().activateDICardForAuthenticatedUser(activationViewModel, new VmcpRestCallback<ActivationCodeResponse>() {
            @Override
            public void onSuccess(ActivationCodeResponse activationCodeResponse, Response response) {
                Log.v(TAG, "Retrofit Response :: " + response.getStatus());
                String accessCode = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-AUTH-CODE");
                callback.onActivationResponse(activationCodeResponse, accessCode);
            }

            @Override
            protected void onFailure(VMCPDisplayableError errorResponse) {
                callback.onError(errorResponse);
            }
        });
    }

    public void getAccessTokenForAuthenticatedUser(String authCode,
                                                   final OauthDetailsCallback callback) {
        // Uses a different grant type from the card-owner path, "authorized_authorization_code",
        // and sends the request through the "ACCESS_TOKEN" adapter with a "Bearer" header.
        Map<String, String> params = getDeviceInfoCtxForGrantType(
                "authorized_authorization_code", authCode);
        getAuthActivationServiceDeviceIdAdaptor().authorizeByCode(
                "Bearer", params, new VmcpRestCallback<OAuthDetails>() {
                    @Override
                    public void onSuccess(OAuthDetails oAuthDetails, Response response) {
                        callback.onOauthDetails(oAuthDetails);
                    }

                    @Override
                    protected void onFailure(VMCPDisplayableError errorResponse) {
                        callback.onError(errorResponse);
                    }
                });
    }
}
