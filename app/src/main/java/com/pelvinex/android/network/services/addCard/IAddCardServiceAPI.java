/*
 * Retrofit interface for three POST endpoints; each method returns an unexecuted Call that the
 * caller runs with execute or enqueue. The appId and userId arguments fill the matching path
 * placeholders, and the access token is sent as the Authorization header. The @Body object is
 * serialized by whichever converter the Retrofit instance was built with.
 */
package com.pelvinex.android.network.services.addCard;

import com.pelvinex.android.common.rest.model.addcard.AddPaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.addcard.ValidateCardEligibilityRequest;
import com.pelvinex.android.network.services.BaseEncDataModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IAddCardServiceAPI {

    @POST("/dps/apps/{appId}/users/{userId}/paymentInstruments/v2")
    Call<AddPaymentInstrumentResponse> addCard(@Header("Authorization") String accessToken, @Body BaseEncDataModel encData,
                                               @Path("appId") String appId, @Path("userId") String userId);

    @POST("/dps/apps/{appId}/users/{userId}/partnerConsumer/paymentInstruments/v2")
    Call<AddPaymentInstrumentResponse> addPartnerCard(@Header("Authorization") String accessToken, @Body BaseEncDataModel encData,
                                                      @Path("appId") String appId, @Path("userId") String userId);

    /**
     * With a Void response, only the HTTP outcome matters; no body is read into an object.
     */
    @POST("/dps/apps/{appId}/resources/validation")
    Call<Void> validateCardPrefix(@Path("appId") String appId, @Body ValidateCardEligibilityRequest cardEligibility);

}
