/*
 * Retrofit description of the vctc endpoints used by VctcServiceImpl: reading and replacing card
 * transaction controls, and changing a card's status. Every method takes the Authorization value
 * and the appId, userId and panId path segments from the caller, so the same token and identifiers
 * must be passed consistently across calls.
 */
package com.pelvinex.android.network.services.vctc;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.addcard.UpdateCardStatusRequest;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IVctcServiceAPI {
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/vctc/v1")
    Call<TransactionControlDetails> getGranularCardTransactionControls(@Header("Authorization") String authorization,
                                                                       @Path("appId") String appId, @Path("userId") String userId,
                                                                       @Path("panId") String panId);

    /**
     * Same path as the GET above and as the POST in ITransactionControlServiceAPI, but sent with
     * PUT; the body and the decoded response share the TransactionControlDetails type.
     */
    @PUT("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/vctc/v1")
    Call<TransactionControlDetails> updateGranularCardTransactionControls(@Header("Authorization") String authorization,
                                                                          @Path("appId") String appId, @Path("userId") String userId,
                                                                          @Path("panId") String panId, @Body TransactionControlDetails cardControlDetails);

    /**
     * PATCH to the card's status path; the reply is kept as a raw Gson JsonElement, so callers
     * inspect the JSON tree themselves instead of getting a typed model.
     */
    @PATCH("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/status")
    Call<JsonElement> updateCardStatus(@Header("Authorization") String authorization,
                                       @Path("appId") String appId, @Path("userId") String userId,
                                       @Path("panId") String panId, @Body UpdateCardStatusRequest cardStatusRequest);
}
