/*
 * Loads the signed-in user's payment instruments from the card service and reports them through
 * PaymentInstrumentsCallbackListener. getPaymentInstruments sends the first request with the
 * session access token, and the callback built by getConsumerCards decrypts the reply into a map
 * keyed by "paymentInstruments". When RememberedData says the user is not a consumer, that
 * callback sends a second request for partner consumer cards, and the callback from
 * getPartnerConsumerCards makes the final choice. Both callbacks store or clear the cached cards
 * in the VmcpAppData singleton before calling the listener.
 */
package com.pelvinex.android.vmcp.rest.controller;

import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *
 * GetPaymentInstrumentsManager loads the user's payment instruments.
 *
 * GetPaymentInstruments API will decrypt the payload and sends the response to Listener.
 * onSuccess method will be called with valid {@link PaymentInstrument}s.
 * onFailure method will be called with a {@link RetrofitError}.
 * onNoPaymentInstruments - called when 204.
 */
@Deprecated
public class GetPaymentInstrumentsManager {
    private static final String TAG = GetPaymentInstrumentsManager.class.getSimpleName();
    /**
     * Used by both callbacks to read the access token and to change the cached card list through
     * addCards and clearCards.
     */
    private VmcpAppData mAppData = VmcpAppData.getInstance();

    /**
     * Performs all needed steps to load payment instrument data from the server.
     *
     * @param listener required parameter to provide callbacks for different responses from the API call
     */

    public void getPaymentInstruments(PaymentInstrumentsCallbackListener listener) {
        // Every response path, failure included, calls the listener, so a null one is rejected
        // with IllegalArgumentException before any request is sent.
        if (listener == null) {
            Log.e(TAG, "Callback must be implemented");
            throw new IllegalArgumentException(PaymentInstrumentsCallbackListener.class.getSimpleName() + " cannot be null");
        }
        // Expects a session that already holds OAuth details; the reply is handled later by the
        // callback from getConsumerCards, which captures the same listener.
        API.appServiceAuth.getCards(mAppData.getUserSessionData().getoAuthDetails().getAccess_token(),
                getConsumerCards(listener));
    }

    public Callback<BaseEncDataModel> getConsumerCards(final PaymentInstrumentsCallbackListener listener) {
        return new ApiCallback<BaseEncDataModel>() {
            @Override
            public void success(BaseEncDataModel baseEncDataModel, Response response) {
                super.success(baseEncDataModel, response);
                Map<String, PaymentInstrument[]> dataMap = null;
                // A 204 reply carries no body, so dataMap stays null there; the TypeToken supplies
                // the generic map type that a plain class literal cannot express.
                if (baseEncDataModel != null && baseEncDataModel.getEncryptedData() != null) {
                    Type type = new TypeToken<Map<String, PaymentInstrument[]>>() {
                    }.getType();
                    dataMap = (Map<String, PaymentInstrument[]>) SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), type);
                }
                //PI Response received
                if (response.getStatus() == 204) {
                    Log.d(TAG, "getCards success: No PI response received");
                    // For a non-consumer the second request decides the outcome: nothing is stored
                    // or reported here, and null is passed as consumerCards to mark that the first
                    // call found none.
                    if (!RememberedData.isConsumer()) {
                        API.appServiceAuth.getCardsPartnerConsumer(
                                mAppData.getUserSessionData().getoAuthDetails().getAccess_token(), getPartnerConsumerCards(listener, null));
                        return;
                    }
                    mAppData.getUserOwnedData().clearCards();
                    listener.onNoPaymentInstruments(response);
                } else if (dataMap != null && response.getStatus() == 200) {
                    PaymentInstrument[] paymentInstruments = dataMap.get("paymentInstruments");
                    Log.d(TAG, "getCards success: Received " +
                            paymentInstruments.length + " PIs");
                    // The consumer cards are passed along so the partner callback can still store
                    // and report them if the partner request fails or returns nothing.
                    if (!RememberedData.isConsumer()) {
                        API.appServiceAuth.getCardsPartnerConsumer(
                                mAppData.getUserSessionData().getoAuthDetails().getAccess_token(), getPartnerConsumerCards(listener, paymentInstruments));
                        return;
                    }
                    mAppData.getUserOwnedData().addCards(paymentInstruments);
                    listener.onSuccess(paymentInstruments);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "getCards failure: " + error.getMessage());
                listener.onFailure(error);
            }
        };
    }


    /**
     * consumerCards holds the first request's cards, or null when that request returned 204; this
     * callback decides which set is stored and which listener method runs.
     */
    public Callback<BaseEncDataModel> getPartnerConsumerCards(final PaymentInstrumentsCallbackListener listener,
                                                              final PaymentInstrument[] consumerCards) {
        return new ApiCallback<BaseEncDataModel>() {
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "getPartnerConsumerCards failure: " + error.getMessage());
                // A partner failure still stores the consumer cards and reports them through
                // onFailureForPartnerConsumer, so they are not lost.
                mAppData.getUserOwnedData().addCards(consumerCards);
                listener.onFailureForPartnerConsumer(consumerCards);
            }

            @Override
            public void success(BaseEncDataModel baseEncDataModel, Response response) {
                super.success(baseEncDataModel, response);

                Map<String, PaymentInstrument[]> dataMap = null;
                if (baseEncDataModel != null && baseEncDataModel.getEncryptedData() != null) {
                    Type type = new TypeToken<Map<String, PaymentInstrument[]>>() {
                    }.getType();
                    dataMap = (Map<String, PaymentInstrument[]>) SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), type);
                }

                PaymentInstrument[] paymentInstruments = null;
                if (dataMap != null) {
                    paymentInstruments = dataMap.get("paymentInstruments");
                }
                //PI Response received
                if (response.getStatus() == 204) {
                    if (consumerCards != null) {
                        mAppData.getUserOwnedData().addCards(consumerCards);
                        listener.onSuccess(consumerCards);
                    } else {
                        Log.d(TAG, "getPartnerConsumerCards success: No PI response received");
                        mAppData.getUserOwnedData().clearCards();
                        listener.onNoPaymentInstruments(response);
                    }
                } else if (response.getStatus() == 200 && paymentInstruments != null) {
                    Log.d(TAG, "getCards success: Received For SSO " +
                            paymentInstruments.length + " PIs");
                    // Only the consumer cards are written to the store here; partner cards reach
                    // the app only through onSuccessForPartnerConsumer.
                    mAppData.getUserOwnedData().addCards(consumerCards);
                    // The first partner card's isCardExists flag chooses the callback. If it
                    // is false, the partner cards go to onSuccessForPartnerConsumer; otherwise the
                    // consumer cards go to onSuccess, or onNoPaymentInstruments when there are none.
                    if (paymentInstruments.length > 0 && !paymentInstruments[0].isCardExists()) {
                        listener.onSuccessForPartnerConsumer(paymentInstruments);
                    } else if (consumerCards != null) {
                        Log.d(TAG, "Partner Consumer card already added to DPS ");
                        listener.onSuccess(consumerCards);
                    } else {
                        listener.onNoPaymentInstruments(response);
                    }
                }
            }
        };
    }

    public interface PaymentInstrumentsCallbackListener {
        void onSuccess(PaymentInstrument... paymentInstruments);

        void onNoPaymentInstruments(Response response);

        void onSuccessForPartnerConsumer(PaymentInstrument... paymentInstruments);

        void onFailureForPartnerConsumer(PaymentInstrument... paymentInstruments);

        void onFailure(RetrofitError error);
    }
}
