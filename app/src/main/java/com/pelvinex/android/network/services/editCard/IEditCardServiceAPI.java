/*
 * Retrofit description of the card edit endpoint that EditCardServiceImpl calls.
 */
package com.pelvinex.android.network.services.editCard;

import com.pelvinex.android.network.services.BaseEncDataModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface IEditCardServiceAPI {
    /**
     * The leading slash makes this path replace any path in the base URL. Retrofit URL-encodes the
     * three path values.
     */
    @PATCH("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/v2")
    Call<BaseEncDataModel> saveCard(@Header("Authorization") String appAuthorization,@Path("appId") String appId, @Path("userId") String userId,@Path("panId") String panId, @Body BaseEncDataModel requestBody);
}
