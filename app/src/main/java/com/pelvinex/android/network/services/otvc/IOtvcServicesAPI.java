/*
 * Declares Retrofit endpoints that share one URL for a one-time verification code. POST asks for a
 * code and PUT submits one. Both send the device token in Authorization and put the app and user
 * ids in the path.
 */
package com.pelvinex.android.network.services.otvc;

import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.network.services.BaseEncDataModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IOtvcServicesAPI {

    /**
     * The Void result means success or failure is known only from the HTTP status, not from a
     * body.
     */
    @PUT("/dps/apps/{appId}/users/{userId}/otvc/v2")
    Call<Void> verifyOtvc(@Header("Authorization") String deviceToken,
                          @Body BaseEncDataModel baseEncDataModel,
                          @Path("appId") String appId, @Path("userId") String userId);


    @Headers("Accept: application/json")
    @POST("/dps/apps/{appId}/users/{userId}/otvc/v2")
    Call<Void> requestOtvc(@Header("Authorization") String deviceToken,
                           @Body OtvcRequest otvcRequest,
                           @Path("appId") String externalAppId,
                           @Path("userId") String userId);

}
