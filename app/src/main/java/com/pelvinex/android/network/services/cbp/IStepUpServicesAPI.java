/*
 * Retrofit endpoints for the step-up flow, each returning a Call that StepUpServiceImpl enqueues.
 * Unlike ICardProvisioningAPI, none of these methods sends a device_id header; only Authorization
 * and the appId path segment are common to all three.
 */
package com.pelvinex.android.network.services.cbp;

import com.pelvinex.android.network.services.cbp.models.GetTermsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.OTPRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IStepUpServicesAPI {
    @GET("/dps/apps/{appId}/paymentInstruments/{panId}/metaData")
    Call<GetTermsResponse> getTerms(
            @Header("Authorization") String auth, @Path("appId") String externalAppId, @Path("panId") String panId);

    /**
     * Requesting an OTP uses PUT on the stepUpOptions/method path and returns an IDVResponse,
     * while validation below uses POST and returns no body.
     */
    @PUT("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/stepUpOptions/method")
    Call<IDVResponse> requestOtp(@Header("Authorization") String auth, @Path("appId") String externalAppId,
                                 @Path("vProvisionedTokenId") String vProvisionedTokenId, @Body IDVRequest idvRequest);

    @POST("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/stepUpOptions/validateOTP")
    Call<Void> validateOtp(@Header("Authorization") String auth, @Path("appId") String externalAppId,
                           @Path("vProvisionedTokenId") String vProvisionedTokenId, @Body OTPRequest request);
}
