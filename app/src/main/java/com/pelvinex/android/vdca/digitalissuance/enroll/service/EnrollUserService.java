/*
 * Wraps the enrollment REST calls and turns each asynchronous Retrofit result into a call on a
 * screen-facing callback. getTerms fetches the terms list, and enrollUser builds an Enrollment
 * from an EnrollUser and posts it, then reads an auth code and a pan guid from the response
 * headers. exchangeOAuthCodeForAccessToken sends an X-AUTH-CODE value through a second adapter and
 * returns OAuthDetails. Every failure path goes to the shared ErrorCallback.onError with the
 * VMCPDisplayableError unchanged.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.service;

import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.enrollment.Credential;
import com.pelvinex.android.common.rest.model.enrollment.Enrollment;
import com.pelvinex.android.common.rest.model.enrollment.Identity;
import com.pelvinex.android.common.rest.model.enrollment.IdentityType;
import com.pelvinex.android.common.rest.model.enrollment.TermsAndConditionGuids;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaService;
import com.pelvinex.android.vdca.digitalissuance.enroll.entity.EnrollUser;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.network.VmcpRestCallback;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public class EnrollUserService extends VdcaService {

    public static final String TAG = EnrollUserService.class.getSimpleName();

    /**
     * Used for the terms and enroll calls; the default constructor builds it from the app rest
     * adapter for BuildConstants.EXTERNAL_APP_ID.
     */
    private EnrollUserServiceAPI enrollUserServiceAPIJson;
    /**
     * Used only for the token exchange; the default constructor builds it from the DI service
     * adapter with "ACCESS_TOKEN".
     */
    private EnrollUserServiceAPI enrollServiceDeviceIdAdaptor;

    public EnrollUserService(ResourceProvider resourceProvider) {
        this(resourceProvider, API.getAppRestAdapter(BuildConstants.EXTERNAL_APP_ID, true)
                .create(EnrollUserServiceAPI.class), API.getDIServiceAdapter("ACCESS_TOKEN")
                .create(EnrollUserServiceAPI.class));
    }

    /**
     * Takes both API instances from the caller, so any EnrollUserServiceAPI implementation can
     * stand in for the network adapters.
     */
    public EnrollUserService(ResourceProvider resourceProvider, EnrollUserServiceAPI enrollServiceJson, EnrollUserServiceAPI enrollServiceDeviceIdAdaptor) {
        super(resourceProvider);
        this.enrollUserServiceAPIJson = enrollServiceJson;
        this.enrollServiceDeviceIdAdaptor = enrollServiceDeviceIdAdaptor;
    }

    public void getTerms(final TermsAndConditionsCallback callback) {
        enrollUserServiceAPIJson.getTermsAndConditions(new VmcpRestCallback<ArrayList<TermsAndConditions>>() {
            @Override
            public void onSuccess(ArrayList<TermsAndConditions> termsList, Response response) {
                // The list from the response is handed over as is; the raw Response is not passed
                // on.
                callback.onTermsAndConditions(termsList);
            }

            @Override
            protected void onFailure(VMCPDisplayableError vmcpDisplayableError) {
                callback.onError(vmcpDisplayableError);
            }
        });
    }

    /**
     * Mapping and sending are split so buildEnrollment can be called on its own without a network
     * call.
     */
    public void enrollUser(EnrollUser user, final EnrollUserServiceCallback callback) {
        Enrollment enrollment = buildEnrollment(user);
        enrollUserWithCallback(enrollment, callback);
    }

    /**
     * Always produces exactly one credential (the password) and one identity of type USERNAME. For
     * example, user name "ann" with password "pw" gives credentials [Credential("pw")] and
     * identities [Identity(USERNAME, "ann")]. The Vuser third argument is always null, and the
     * terms GUIDs come straight from the user.
     */
    Enrollment buildEnrollment(EnrollUser user) {
        //User Object
        Vuser vuser = new Vuser(user.getFirstName(), user.getLastName(), null);

        //Credential list
        List<Credential> credentialList = new ArrayList<>();
        Credential credential = new Credential(user.getPassword());
        credentialList.add(credential);

        //Identity list
        List<Identity> identityList = new ArrayList<>();
        Identity identity = new Identity(IdentityType.USERNAME, user.getUserName());
        identityList.add(identity);

        //Terms and condition guid list
        TermsAndConditionGuids termsAndConditionGuids = new TermsAndConditionGuids(user.getTermsAndConditionGuidsList());

        return new Enrollment(vuser, credentialList, identityList, termsAndConditionGuids);
    }

    void enrollUserWithCallback(Enrollment enrollment, final EnrollUserServiceCallback callback) {
        // The response body is typed Object and ignored; the result is carried only in the
        // response headers.
        enrollUserServiceAPIJson.enrollDIUser(enrollment, new VmcpRestCallback<Object>() {
            @Override
            protected void onSuccess(Object o, Response response) {
                String authCode = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-AUTH-CODE");
                String locationHeaderWithPanGuid = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "Location");
                // The pan guid is extracted from the Location header value rather than read from a
                // dedicated header.
                String panGuid = RetrofitUtils.getPanGuid(locationHeaderWithPanGuid);
                callback.onDiUserEnroll(authCode, panGuid);
            }

            @Override
            protected void onFailure(VMCPDisplayableError vmcpDisplayableError) {
                callback.onError(vmcpDisplayableError);
            }
        });
    }

    public void exchangeOAuthCodeForAccessToken(String xAuthCode, final OauthDetailsCallback callback) {
        // The form fields come from the inherited getDeviceInfoCtxForGrantType, using grant type
        // "authorized_authorization_code" with the supplied code.
        Map<String, String> valuesMap = getDeviceInfoCtxForGrantType("authorized_authorization_code", xAuthCode);

        // The Authorization header is sent as the literal string "Bearer" with no token appended.
        enrollServiceDeviceIdAdaptor.authenticateUsingXAuthCodeWithoutAuthHeader("Bearer", valuesMap, new VmcpRestCallback<OAuthDetails>() {
            @Override
            public void onSuccess(OAuthDetails oAuthDetails, Response response) {
                callback.onOathDetails(oAuthDetails);
            }

            @Override
            protected void onFailure(VMCPDisplayableError vmcpDisplayableError) {
                callback.onError(vmcpDisplayableError);
            }
        });
    }

    /**
     * Each callback extends ErrorCallback, so every request has one success method and the shared
     * onError.
     */
    public interface EnrollUserServiceCallback extends ErrorCallback{
        void onDiUserEnroll(String authCode, String panGuid);
    }

    public interface OauthDetailsCallback extends ErrorCallback{
        void onOathDetails(OAuthDetails oAuthDetails);
    }

    public interface TermsAndConditionsCallback extends ErrorCallback {
        void onTermsAndConditions(ArrayList<TermsAndConditions> termsAndConditions);
    }

    public interface ErrorCallback {
        void onError(VMCPDisplayableError vmcpDisplayableError);
    }

    /**
     * Retrofit 1 style: each method returns void and takes its callback last, so calls return
     * immediately and results arrive through the callback.
     */
    public interface EnrollUserServiceAPI {
        //(DPS) Enroll Api
        @POST("/dps/apps/{appId}/digitalIssuance/enroll")
        void enrollDIUser(@Body Enrollment enrollment, VmcpRestCallback<Object> callback);

        //(DPS) Terms and Conditions
        @GET("/dps/apps/{appId}/terms")
        void getTermsAndConditions(VmcpRestCallback<ArrayList<TermsAndConditions>> callback);

        //Authorized XAuth Code for details
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/apn/vdca-mobile/oauth2/token/authorized/code")
        void authenticateUsingXAuthCodeWithoutAuthHeader(@Header("Authorization") String bearerToken
                , @FieldMap Map<String, String> deviceInfoContext
                , VmcpRestCallback<OAuthDetails> oauthDetailsVmcpRestCallback);

    }
}
