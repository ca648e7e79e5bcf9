/*
 * Declares the Retrofit 1 interfaces for device enrollment, card provisioning, step-up, passcode
 * and token-replenishment endpoints under /dps/apps/{appId}, and builds one shared proxy per
 * interface when the class is first initialized. Each proxy is tied to an adapter that fixes the
 * base URL, the request interceptor and the credential type. The same interface method can
 * therefore go out with different authentication depending on which static field a caller uses.
 * Every method returns void and reports through its Callback, so all calls are asynchronous.
 * Replenish and re-perso each pair a request call with a later confirm call for the same
 * vProvisionedTokenId.
 */
package com.pelvinex.android.vmcp.rest.service;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.cbp.provision.ConfirmProvisionResponse;
import com.pelvinex.android.common.rest.model.cbp.provision.GetProvisionDetailsResponse;
import com.pelvinex.android.common.rest.model.cbp.stepup.SmsIDVRequest;
import com.pelvinex.android.common.rest.model.passcode.CreatePasscodeRequest;
import com.pelvinex.android.common.rest.model.passcode.UpdatePasscodeRequest;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.cbp.models.GetTermsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ConfirmRepersoRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.RepersoRequest;
import com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice.EnrollDevicePipsResponse;
import com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice.EnrollDeviceRequest;
import com.pelvinex.android.vmcp.rest.model.cbp.tokenstatus.TokenStatusCheckPipsResponse;
import com.pelvinex.cbp.external.aam.ReplenishAckRequest;
import com.pelvinex.cbp.external.aam.ReplenishRequest;
import com.pelvinex.cbp.external.aam.ReplenishResponse;
import com.pelvinex.cbp.external.common.EncDevicePersoData;
import com.pelvinex.cbp.external.common.IDVRequest;
import com.pelvinex.cbp.external.common.IDVResponse;
import com.pelvinex.cbp.external.common.OTPRequest;
import com.pelvinex.cbp.external.common.ReplenishODAResponse;
import com.pelvinex.cbp.external.enp.ProvisionAckRequest;
import com.pelvinex.cbp.external.enp.ProvisionResponse;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public class CbpApiClient {

    private static final String POST_ODA_CERT_REPLENISH = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/replenishODA";

    private static final String POST_ENC_PERSO_DATA = "/dps/apps/{appId}/devices/encPersoData/v2";

    private static final String PUT_ENROLL_DEVICE = "/dps/apps/{appId}/devices/enroll";

    private static final String POST_REQUEST_PROVISIONING = "/dps/apps/{appId}/paymentInstruments/{panId}/provisionedTokens/v2";

    private static final String POST_VALIDATE_OTP = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/stepUpOptions/validateOTP";

    private static final String PUT_CONFIRM_PROVISIONING = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/confirmProvisioning";

    private static final String GET_TOKEN_INFO = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}";

    private static final String POST_TOKEN_REPLENISH = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/replenish";

    private static final String PUT_CONFIRM_REPLENISH = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/confirmReplenishment";

    private static final String POST_RE_PERSO = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/reperso/v2";

    private static final String PUT_CONFIRM_RE_PERSO = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/confirmReperso";

    private static final String PUT_REQUEST_STEPUP = "/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/stepUpOptions/method";

    private static final String GET_TERMS = "/dps/apps/{appId}/paymentInstruments/{panId}/metaData";

    private static final String GET_PROVISION_DETAILS = "/dps/apps/{appId}/paymentInstruments/{panId}/provisionDetails";

    private static final String GET_PASSCODE_RESOURCE_EXISTS = "/dps/apps/{appId}/users/{userId}/credentials";

    /**
     * Same URL as GET_PASSCODE_RESOURCE_EXISTS and POST_CREATE_PASSCODE. The three passcode calls
     * differ only by HTTP verb, so editing that one path moves all three.
     */
    private static final String DELETE_PASSCODE = GET_PASSCODE_RESOURCE_EXISTS;

    private static final String PATCH_UPDATE_PASSCODE = "/dps/apps/{appId}/users/{userId}/changeCredential";

    private static final String POST_CREATE_PASSCODE = GET_PASSCODE_RESOURCE_EXISTS;

    private static final String GET_TOKEN_STATUS_CHECK = "/dps/apps/{appId}/paymentInstruments/tokenInfo";

    /**
     * Built during static initialization on an adapter that adds the session access token and uses
     * credential type "NONE".
     */
    public static VtsApiService vtsApiService = createVmcpAdapter(true, "NONE").create(VtsApiService.class);

    /**
     * Adds no access token and uses credential type "DEVICEID". Its getTokenInfo therefore goes
     * out with different credentials from the same path on vtsApiService.
     */
    public static TokenReplenishService tokenReplenishService = createVmcpAdapter(false, "DEVICEID").create(TokenReplenishService.class);

    /**
     * Same interface as vtsApiService, but on the adapter API builds for "AUTHENTICATED_MESSAGE".
     * The field a caller picks decides the authentication, not the method it calls.
     */
    public static VtsApiService vtsApiServiceAuth = API.getCredentialHeaderAdapter("AUTHENTICATED_MESSAGE", true).create(VtsApiService.class);

    /**
     * Annotation values must be compile-time constants, which is why the query key and path name
     * are static final literals.
     */
    private static final String QUERY_PARAM_PANGUID_LIST = "panGuidList";

    private static final String ACCEPT_JSON_V2 = "application/vdn.vdca.pips.v2+json";

    private static final String PATH_VPROVISIONED_TOKEN_ID = "vProvisionedTokenId";

    /**
     * Builds an adapter against VMCP_BASE_URL whose interceptor is a BaseRequestInterceptor for
     * EXTERNAL_APP_ID with its authorization hook overridden. credentialType is passed on to
     * RestAdapterManager, which hands it to the HTTP client. useAccessToken is final because the
     * anonymous subclass captures it.
     */
    static RestAdapter createVmcpAdapter(final boolean useAccessToken, String credentialType) {
        return RestAdapterManager.getInstance().createRestAdapter(BuildConstants.VMCP_BASE_URL, new BaseRequestInterceptor(BuildConstants.EXTERNAL_APP_ID) {
            @Override
            void addAuthorizationHeader(RequestInterceptor.RequestFacade requestFacade) {
                if (useAccessToken) {
                    // The token is read from VmcpAppData each time this hook runs rather than
                    // captured when the adapter is built, so a session token set later is still
                    // used. When useAccessToken is false, this hook adds nothing.
                    addHeaderIfPresent(requestFacade, "access_token", VmcpAppData.getInstance().getUserSessionData().getAccessToken());
                }
            }
        }, credentialType);
    }


    /**
     * Served through vtsApiService or vtsApiServiceAuth. The caller passes the Authorization value
     * on each call, in addition to whatever the adapter's interceptor adds.
     */
    public interface VtsApiService {

        @PUT(PUT_ENROLL_DEVICE)
        public void enrollDevice(@Body EnrollDeviceRequest enrollDevicePipsRequest, Callback<EnrollDevicePipsResponse> response);

        @POST(POST_ENC_PERSO_DATA)
        public void encDevicePersoData(@Header("Authorization") String authorization,
                                       @Body BaseEncDataModel request, Callback<EncDevicePersoData> response);

        @POST(POST_REQUEST_PROVISIONING)
        public void requestCardProvision(@Header("Authorization") String authorization,
                                         @Path("panId") String panId,
                                         @Body BaseEncDataModel request, Callback<BaseEncDataModel> response);

        /**
         * Shares its PUT path with stepUpRequestForSMS. The two differ only in the body Gson
         * serializes, IDVRequest versus SmsIDVRequest, and both return IDVResponse.
         */
        @PUT(PUT_REQUEST_STEPUP)
        public void stepUpRequest(@Header("Authorization") String authorization,
                                  @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                  @Body IDVRequest request, Callback<IDVResponse> response);

        @PUT(PUT_REQUEST_STEPUP)
        public void stepUpRequestForSMS(@Header("Authorization") String authorization,
                                        @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                        @Body SmsIDVRequest request, Callback<IDVResponse> response);

        /**
         * validateOtp and confirmTokenProvision both deserialize into ConfirmProvisionResponse.
         */
        @POST(POST_VALIDATE_OTP)
        public void validateOtp(@Header("Authorization") String authorization,
                                @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                @Body OTPRequest request, Callback<ConfirmProvisionResponse> response);

        @PUT(PUT_CONFIRM_PROVISIONING)
        public void confirmTokenProvision(@Header("Authorization") String authorization,
                                          @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                          @Body ProvisionAckRequest request, Callback<ConfirmProvisionResponse> response);

        @GET(GET_TERMS)
        public void getTerms(@Header("Authorization") String authorization,
                             @Path("panId") String panId,
                             Callback<GetTermsResponse> response);

        @GET(GET_PROVISION_DETAILS)
        public void getProvisionedTokenDetails(@Header("Authorization") String authorization,
                                               @Path("panId") String panId,
                                               Callback<GetProvisionDetailsResponse> response);

        /**
         * With Callback<Void> the body is ignored, so the answer comes only from whether Retrofit
         * calls success or failure, that is, from the HTTP status.
         */
        @GET(GET_PASSCODE_RESOURCE_EXISTS)
        public void checkIfUserHasPasscode(
                @Header("Authorization") String authorization,
                @Query("credentialType") String credentialType,
                Callback<Void> response);

        @PATCH(PATCH_UPDATE_PASSCODE)
        public void updatePasscode(
                @Header("Authorization") String authorization,
                @Body UpdatePasscodeRequest updateFourDigitPasscodeRequest,
                Callback<Void> response);

        /**
         * Same path as the GET and POST passcode calls. The credentialType query picks which
         * credential is removed.
         */
        @DELETE(DELETE_PASSCODE)
        public void deletePasscode(
                @Header("Authorization") String authorization,
                @Query("credentialType") String credentialType,
                Callback<Void> response);

        @POST(POST_CREATE_PASSCODE)
        public void createPasscode(
                @Header("Authorization") String authorization,
                @Body CreatePasscodeRequest updateFourDigitPasscodeRequest,
                Callback<Void> response);

        /**
         * panGuidList is a single String query value, so for several ids the caller must join them
         * before calling.
         */
        @GET(GET_TOKEN_STATUS_CHECK)
        public void getTokenStatusCheck(
                @Header("Authorization") String authorization,
                @Query(QUERY_PARAM_PANGUID_LIST) String panGuidList,
                Callback<TokenStatusCheckPipsResponse> response);

        /**
         * Duplicated in TokenReplenishService. This copy goes out with the vtsApiService or
         * vtsApiServiceAuth credentials.
         */
        @GET(GET_TOKEN_INFO)
        public void getTokenInfo(@Header("Authorization") String authorization,
                                 @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                 Callback<ProvisionResponse> response);
    }

    /**
     * Token lifecycle calls, served through tokenReplenishService and its "DEVICEID" adapter.
     */
    public interface TokenReplenishService {

        @GET(GET_TOKEN_INFO)
        public void getTokenInfo(@Header("Authorization") String authorization,
                                 @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                 Callback<ProvisionResponse> response);

        @POST(POST_TOKEN_REPLENISH)
        public void requestReplenishToken(@Header("Authorization") String authorization,
                                          @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                          @Body ReplenishRequest request, Callback<ReplenishResponse> response);

        /**
         * Acknowledges a replenish for the same vProvisionedTokenId. Only success or failure
         * matters, since the body is Void.
         */
        @PUT(PUT_CONFIRM_REPLENISH)
        public void confirmReplenishToken(@Header("Authorization") String authorization,
                                          @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                          @Body ReplenishAckRequest request, Callback<Void> response);


        /**
         * The body is a raw String, which GsonConverter writes as a JSON string literal. For
         * example, abc is sent as "abc" with quotes, not as an object.
         */
        @POST(POST_ODA_CERT_REPLENISH)
        public void requestODACertReplenishToken(@Header("Authorization") String authorization,
                                                 @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                                 @Body String request, Callback<ReplenishODAResponse> response);

        /**
         * Returns the same BaseEncDataModel wrapper type that requestCardProvision uses.
         * confirmRePerso below acknowledges it for the same vProvisionedTokenId.
         */
        @POST(POST_RE_PERSO)
        public void requestRePerso(@Header("Authorization") String authorization,
                                   @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                   @Body RepersoRequest repersoRequest,
                                   Callback<BaseEncDataModel> callback
        );

        /**
         * Acknowledgement of re token personalization
         **/
        @PUT(PUT_CONFIRM_RE_PERSO)
        public void confirmRePerso(@Header("Authorization") String authorization,
                                   @Path(PATH_VPROVISIONED_TOKEN_ID) String vProvisionedTokenId,
                                   @Body ConfirmRepersoRequest confirmRequest, Callback<Void> response);
    }
}
