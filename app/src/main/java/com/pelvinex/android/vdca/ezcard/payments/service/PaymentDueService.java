/*
 * Fetches the payment-due data for one card over an authenticated Retrofit GET and reports the
 * outcome through PaymentDueServiceCallBack. The constructor builds the Retrofit endpoint once,
 * and each request reads the current access token from session data. The REST callback created
 * here turns Retrofit's success or failure into either a success call or an onError call with a
 * status code and message.
 */
package com.pelvinex.android.vdca.ezcard.payments.service;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.ezcard.payments.PaymentDueInfo;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * Provide getting payment due information
 */
public class PaymentDueService {
    private PaymentsAPI ezPaymentsServiceAuth;

    @Inject
    public PaymentDueService() {
        ezPaymentsServiceAuth =
                API.getCredentialHeaderAdapter("AUTHENTICATED_MESSAGE", true)
                        .create(PaymentsAPI.class);
    }

    /**
     * GET call to get the payment due information
     */
    public void getPaymentDueInfo(String panGuid, final PaymentDueServiceCallBack callback) {
        // The token is read on every call, so each request uses whatever session token is current
        // at that moment.
        String accessToken =
                VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();

        this.ezPaymentsServiceAuth.getPaymentsInfo(
                accessToken,
                panGuid,
                getRestCallback(callback));
    }

    /**
     * Create the REST callback that forwards results to the given service callback
     */
    public Callback<PaymentDueInfo> getRestCallback(final PaymentDueServiceCallBack callback) {
        return new ApiCallback<PaymentDueInfo>() {
            @Override
            public void success(PaymentDueInfo paymentDueInfo, Response response) {
                // The base ApiCallback handling runs before the result is forwarded to the service
                // callback.
                super.success(paymentDueInfo, response);
                callback.success(paymentDueInfo);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                // -1 stands for a failure with no HTTP response, such as a network error; a server
                // reply of 500 passes 500 instead.
                int errorStatus = -1;
                if (error.getResponse() != null) {
                    errorStatus = error.getResponse().getStatus();
                }
                callback.onError(errorStatus, error.getMessage());
            }
        };
    }

    /**
     * Endpoint interface to get the payment due information
     */
    public interface PaymentsAPI {
        /**
         * Retrofit fills panId from the argument and sends the token as the Authorization header;
         * the result is delivered asynchronously to the callback.
         */
        @GET(
                "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/paymentsInfo")
        void getPaymentsInfo(
                @Header("Authorization") String accessToken,
                @Path("panId") String panId,
                Callback<PaymentDueInfo> callback);
    }

    /**
     * Payment due service callback interface
     */
    public interface PaymentDueServiceCallBack {

        void success(PaymentDueInfo paymentDueInfo);

        void onError(int errorCode, String errorMessage);
    }
}
