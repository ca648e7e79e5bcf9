/*
 * Issues the identity-verification and digital-issuance calls through Retrofit and hands each
 * result to a caller-supplied callback, with each failure going to onError. Four proxies share one
 * interface but are built from different adapters, and each method uses one of them. The
 * unauthenticated flow runs in order: verifyCardOwnerForUnauthenticatedUser stores the given
 * access token in session data and yields the X-AUTH-CODE response header, which
 * authorizeCardOwner trades for OAuthDetails. getDIUserDetails and
 * verifyCardOwnerForAuthenticatedUser read the token from the session's OAuthDetails, so those
 * must already be stored there.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.service;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.di.user.DIUser;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaService;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.network.VmcpRestCallback;
import com.pelvinex.android.vdca.digitalissuance.verification.entity.DIAuthCardDetails;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

@Deprecated
public class VerificationService extends VdcaService {
    private static final String TAG = VerificationService.class.getSimpleName();
    /**
     * Built from the app adapter with false; used only for verifyCardOwnerForUnauthenticatedUser.
     */
    private VerifyIdentityUserApi verifyIdentityForUnAuthUserApi;
    /**
     * Built from the app adapter with true; used only for addDICardForAuthenticatedUser.
     */
    private VerifyIdentityUserApi verifyIdentityJSONRestAdapter;
    /**
     * Built from the DI service adapter; used only for authorizeByCode.
     */
    private VerifyIdentityUserApi verifyIdentityDeviceIdAdapter;
    /**
     * Built from the credential header adapter; serves both getDIUserDetails and the authenticated
     * card-owner verification.
     */
    private VerifyIdentityUserApi verifyIdentityCredentialType;

    /**
     * Default wiring that creates each proxy from its adapter, in the same order as the parameters
     * of the second constructor.
     */
    public VerificationService(ResourceProvider resourceProvider) {
        this(resourceProvider,
                API.getAppRestAdapter(BuildConstants.EXTERNAL_APP_ID, false).create(VerifyIdentityUserApi.class),
                API.getAppRestAdapter(BuildConstants.EXTERNAL_APP_ID, true).create(VerifyIdentityUserApi.class),
                API.getDIServiceAdapter("ACCESS_TOKEN").create(VerifyIdentityUserApi.class),
        API.getCredentialHeaderAdapter("AUTHENTICATED_MESSAGE",true).create(VerifyIdentityUserApi.class));
    }

    /**
     * Takes the four proxies directly, so any VerifyIdentityUserApi implementation can stand in
     * for the adapter-built ones.
     */
    public VerificationService(ResourceProvider resourceProvider, VerifyIdentityUserApi verifyIdentityForUnAuthUserApi,
                               VerifyIdentityUserApi verifyIdentityJSONRestAdapter,
                               VerifyIdentityUserApi verifyIdentityDeviceIdAdapter,
                               VerifyIdentityUserApi verifyIdentityCredentialType) {
        super(resourceProvider);
        this.verifyIdentityForUnAuthUserApi = verifyIdentityForUnAuthUserApi;
        this.verifyIdentityJSONRestAdapter = verifyIdentityJSONRestAdapter;
        this.verifyIdentityDeviceIdAdapter = verifyIdentityDeviceIdAdapter;
        this.verifyIdentityCredentialType=verifyIdentityCredentialType;
    }

    public void verifyCardOwnerForUnauthenticatedUser(VerificationRequest verificationRequest, final OAuthDetails oAuthDetails,
                                                      final VerifyCardOwnerUnAuthCallback callback) {
        // The token is written to the shared session data before the request goes out, so it stays
        // there even if the call then fails.
        VmcpAppData.getInstance().getUserSessionData().setAccessToken(oAuthDetails.getAccess_token());
        Log.v(TAG, "cardOwnerVerification ::" + verificationRequest + "OAuthDetails :" + oAuthDetails);
        verifyIdentityForUnAuthUserApi.cardOwnerVerificationForUnauthenticatedUser(verificationRequest, new VmcpRestCallback<Object>() {
            @Override
            public void onSuccess(Object successResponse, Response response) {
                Log.v(TAG, "onSuccess ::" + successResponse + "response :" + response);
                // The response body is ignored. Only this header lookup reaches the callback, with
                // no null or empty check, and it is the code authorizeCardOwner takes next.
                String xAuthCode = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-AUTH-CODE");
                callback.onXAuthCodeReceived(xAuthCode);
            }

            @Override
            protected void onFailure(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }


    /**
     * Exchanges an X-AUTH-CODE for OAuthDetails. The inherited getDeviceInfoCtxForGrantType builds
     * a form field map from the grant type and the code, and that map is posted form-encoded with
     * a fixed Authorization value of "Bearer". The returned details go to the callback and are not
     * stored here.
     */
    public void authorizeCardOwner(String xAuthCode, final OauthDetailsCallback callback) {
        Log.v(TAG, "authorizeCardOwner");
        Map<String, String> deviceInfoCtxForGrantType = getDeviceInfoCtxForGrantType("authorized_authorization_code", xAuthCode);
        verifyIdentityDeviceIdAdapter.authorizeByCode("Bearer", deviceInfoCtxForGrantType, new VmcpRestCallback<OAuthDetails>() {
            @Override
            public void onSuccess(OAuthDetails successResponse, Response response) {
                callback.onOauthDetailsReceived(successResponse);
            }

            @Override
            protected void onFailure(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Passes the session's access token as the Authorization header value. If the session holds no
     * OAuthDetails, the chained getAccess_token call throws a NullPointerException before any
     * request is made.
     */
    public void getDIUserDetails(final DIUserDetailsCallback callback) {
        Log.v(TAG, "getDIUserDetails::");
        verifyIdentityCredentialType.getDIUserDetails(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails()
                .getAccess_token(), new VmcpRestCallback<DIUser>()
        {
            @Override
            public void onSuccess(DIUser successResponse, Response response) {
                callback.onDIUserDetails(successResponse);
            }

            @Override
            protected void onFailure(VMCPDisplayableError error)
            {
                callback.onError(error);
            }
        });
    }

    /**
     * Sends the same request body as the unauthenticated call, but to the per-user path through
     * the credential-header proxy, with the session token as Authorization. The response is only
     * logged, and the callback gets a plain success signal.
     */
    public void verifyCardOwnerForAuthenticatedUser(VerificationRequest verificationRequest,
                                                    final VerifyCardOwnerAuthCallback callback) {
        Log.v(TAG, "verifyCardOwnerForAuthenticatedUser ::" + verificationRequest);
        verifyIdentityCredentialType.cardOwnerVerificationForAuthenticatedUser(VmcpAppData.getInstance().getUserSessionData()
                .getoAuthDetails().getAccess_token(), verificationRequest, new VmcpRestCallback<Object>() {
            @Override
            public void onSuccess(Object successResponse, Response response) {
                Log.v(TAG, "onSuccess ::" + successResponse + "response :" + response);
                callback.onSuccess();
            }

            @Override
            protected void onFailure(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }

    public void addDICardForAuthenticatedUser(final DICardDetailsCallback callback) {
        Log.v(TAG, "addDICardForAuthenticatedUser");
        // The request carries no payload: the body is zero bytes with a null media type, and a new
        // one is built for each call.
        RequestBody requestBody = RequestBody.create(null, new byte[0]);
        verifyIdentityJSONRestAdapter.addDICardForAuthenticatedUser(requestBody, new VmcpRestCallback<DIAuthCardDetails>() {
            @Override
            public void onSuccess(DIAuthCardDetails successResponse, Response response) {
                callback.onDICardDetails(successResponse);
            }

            @Override
            protected void onFailure(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Each method returns void and takes a trailing callback, which is Retrofit's asynchronous
     * style: the call returns at once, and the callback runs when the response or error arrives.
     */
    interface VerifyIdentityUserApi {
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("/dps/apps/{appId}/digitalIssuance/cardOwnerVerification")
        void cardOwnerVerificationForUnauthenticatedUser(@Body VerificationRequest verificationRequest, VmcpRestCallback<Object> callback);

        @GET("/dps/apps/{appId}/digitalIssuance/details")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        void getDIUserDetails(@Header("Authorization") String authorization, VmcpRestCallback<DIUser> callback);

        /**
         * Form-encoded POST in which each entry of deviceIdMap becomes one form field.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/apn/vdca-mobile/oauth2/token/authorized/code")
        void authorizeByCode(@Header("Authorization") String authorization, @FieldMap Map<String, String> deviceIdMap,
                             VmcpRestCallback<OAuthDetails> callback);

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("/dps/apps/{appId}/users/{userId}/digitalIssuance/cardOwnerVerification")
        void cardOwnerVerificationForAuthenticatedUser(@Header("Authorization") String authorization, @Body VerificationRequest verificationRequest, VmcpRestCallback<Object> callback);

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("/dps/apps/{appId}/digitalIssuance/card")
        void addDICardForAuthenticatedUser(@Body okhttp3.RequestBody requestBody, VmcpRestCallback<DIAuthCardDetails> callback);
    }

    /**
     * Shared failure path. Each callback interface below extends it and adds a single success
     * method that differs only in what it delivers.
     */
    public interface ErrorCallback {
        void onError(VMCPDisplayableError error);
    }

    /**
     * Receives the X-AUTH-CODE header value, which is the input for authorizeCardOwner.
     */
    public interface VerifyCardOwnerUnAuthCallback extends ErrorCallback {
        void onXAuthCodeReceived(String xAuthCode);
    }

    public interface OauthDetailsCallback extends ErrorCallback {
        void onOauthDetailsReceived(OAuthDetails oAuthDetails);
    }

    public interface DIUserDetailsCallback extends ErrorCallback {
        void onDIUserDetails(DIUser diUserDetails);
    }

    public interface DICardDetailsCallback extends ErrorCallback {
        void onDICardDetails(DIAuthCardDetails successResponse);
    }

    /**
     * Carries no data, because the authenticated verification only signals that the request
     * succeeded.
     */
    public interface VerifyCardOwnerAuthCallback extends ErrorCallback {
        void onSuccess();
    }
}
