/*
 * Retrofit interface for push payments, where every call is scoped by app id and user id path
 * segments and carries an Authorization header. Send-money and scan-to-pay post a request for one
 * payment instrument and decode a PushPaymentsTransactionResponse. Recipient lookup and
 * transaction history instead return a BaseEncDataModel that the caller must unwrap, and
 * send-money also takes its request in that form.
 */
package com.pelvinex.android.network.services.pushpayments;

import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse;
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest;
import com.pelvinex.android.common.rest.model.pushpayments.ScanToPayTransactionRequest;
import com.pelvinex.android.network.services.BaseEncDataModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IPushPaymentsServicesAPI {

    /**
     * These paths have no leading slash, so Retrofit resolves them relative to the base URL's
     * path, unlike the absolute path used by the pre-login API.
     */
    @Headers("Accept: application/json")
    @POST("dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/sendMoney/v2")
    Call<PushPaymentsTransactionResponse> makeSendMoneyTransaction(
            @Header("Authorization") String authorizationHeader,
            @Body BaseEncDataModel request,
            @Path("appId") String vAppId,
            @Path("userId") String userId,
            @Path("panId") String panId);

    @Headers("Accept: application/json")
    @POST("dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/scanToPay")
    Call<PushPaymentsTransactionResponse> makeScanToPayTransaction(
            @Header("Authorization") String authorizationHeader,
            @Body ScanToPayTransactionRequest request,
            @Path("appId") String vAppId,
            @Path("userId") String userId,
            @Path("panId") String panId);

    /**
     * POST carries the alias request in the body, and unlike the two transaction calls no Accept
     * header is declared.
     */
    @POST("dps/apps/{appId}/users/{userId}/recipientDetails/v2")
    Call<BaseEncDataModel> getRecipientDetailsFromAlias(
            @Header("Authorization") String authHeader,
            @Path("appId") String appId,
            @Path("userId") String userId,
            @Body RecipientDetailsRequest request);

    /**
     * A GET with no body; only the instrument id in the path selects which history is returned.
     */
    @GET("dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/directTransactionHistory/v2")
    Call<BaseEncDataModel> getPushPaymentsTransactionHistory(
            @Header("Authorization") String authHeader,
            @Path("appId") String appId,
            @Path("userId") String userId,
            @Path("panId") String panId);
}
