/*
 * Declares the Retrofit contract for two GET requests under the same user payment-instrument path,
 * which differ only in the last segment, balances versus accounts. Retrofit fills appId, userId
 * and panId into the path and sends the authorization string unchanged as the Authorization
 * header. Callers get a Call that does nothing until it is executed or enqueued.
 */
package com.pelvinex.android.network.services.balances;

import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Card balance endpoints; responses are parsed straight into PaymentInstrumentAccountBalances.
 */
public interface IBalancesServiceAPI {

    /**
     * Both headers carry the same vendor media type and are fixed per method, so callers cannot
     * override them.
     */
    @Headers({"Accept: application/vdn.vmcp.alerts.v1+json", "Content-Type: application/vdn.vmcp.alerts.v1+json"})
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/balances")
    Call<PaymentInstrumentAccountBalances> getCardBalances(@Header("Authorization") String authorization, @Path("panId") String panId,
                                                           @Path("appId") String appId, @Path("userId") String userId);

    /**
     * Unlike getCardBalances, this call sets no explicit Accept or Content-Type header.
     */
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/accounts")
    Call<PaymentInstrumentAccountBalances> getAccountDetailsForDebit(@Header("Authorization") String authorization, @Path("panId") String panId,
                                                                     @Path("appId") String appId, @Path("userId") String userId);
}
