/*
 * Retrofit GET endpoints for payment instruments: one card by panId, all of a user's cards, and
 * partner cards.
 */
package com.pelvinex.android.network.services.getCard;

import com.pelvinex.android.network.services.BaseEncDataModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface IGetCardServiceAPI {

    /**
     * Same path as the PATCH used to edit a card, read here with GET.
     */
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/v2")
    Call<BaseEncDataModel> getCardFeatures(@Header("Authorization") String appAuthorization, @Path("appId") String appId, @Path("userId") String userId, @Path("panId") String panId);
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/v2")
    Call<BaseEncDataModel> getCards(@Header("Authorization") String appAuthorization,@Path("appId") String appId, @Path("userId") String userId);
    /**
     * Path parameters are bound by name, so declaring userId before appId works as long as callers
     * pass values in this order.
     */
    @GET("/dps/apps/{appId}/users/{userId}/partnerConsumer/paymentInstruments/v2")
    Call<BaseEncDataModel> getPartnerCards(@Header("Authorization") String appAuthorization, @Path("userId") String userId, @Path("appId") String appId);
}
