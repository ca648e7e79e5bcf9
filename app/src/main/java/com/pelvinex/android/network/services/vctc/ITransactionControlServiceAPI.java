/*
 * Retrofit description of the two vctc control endpoints: both target the same path, read with GET
 * and written with POST, with the Authorization value and the appId, userId and panId path
 * segments supplied by the caller on every call.
 */
package com.pelvinex.android.network.services.vctc;

import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ITransactionControlServiceAPI {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL; a null path argument is rejected by Retrofit when the request is built.
     */
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/vctc/v1")
    Call<TransactionControlDetails> getGranularCardTransactionControls(@Header("Authorization") String authorization,
                                                                       @Path("appId") String appId, @Path("userId") String userId,
                                                                       @Path("panId") String panId);

    @POST("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/vctc/v1")
    Call<TransactionControlDetails> updateGranularCardTransactionControls(@Header("Authorization") String authorization,
                                                                          @Path("appId") String appId, @Path("userId") String userId,
                                                                          @Path("panId") String panId, @Body TransactionControlDetails cardControlDetails);
}
