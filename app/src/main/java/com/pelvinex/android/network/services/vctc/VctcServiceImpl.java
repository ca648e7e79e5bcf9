/*
 * Implements VctcService on top of the IVctcServiceAPI Retrofit proxy. Each method gathers the
 * access token, external app id and user guid from APIParams when called, creates the matching
 * Call, enqueues it with a ResponseCallback that receives a freshly made MutableLiveData, and
 * hands that LiveData back immediately. Because every call gets its own LiveData, observers of one
 * request never see results of another, and nothing is cached between calls.
 */
package com.pelvinex.android.network.services.vctc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.addcard.UpdateCardStatusRequest;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

import retrofit2.Call;

public class VctcServiceImpl implements VctcService {
    private IVctcServiceAPI vctcServiceAPI;
    private APIParams apiParams;

    @Inject
    public VctcServiceImpl(IVctcServiceAPI vctcServiceAPI, APIParams apiParams) {
        this.vctcServiceAPI = vctcServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<TransactionControlDetails>> getGranularCardTransactionControls(String panId) {
        MutableLiveData<Resource<TransactionControlDetails>> mutableLiveData = new MutableLiveData<>();
        // panId is the only caller-supplied path segment; app id and user guid always come from
        // APIParams.
        Call<TransactionControlDetails> transactionControlDetailsResponseCall = vctcServiceAPI.getGranularCardTransactionControls(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), panId);

        transactionControlDetailsResponseCall.enqueue(new ResponseCallback<TransactionControlDetails>(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<TransactionControlDetails>> updateGranularCardTransactionControls(String panId, TransactionControlDetails cardControlDetails) {
        MutableLiveData<Resource<TransactionControlDetails>> mutableLiveData = new MutableLiveData<>();
        // Sent with PUT through IVctcServiceAPI, unlike the POST used by
        // TransactionControlServiceImpl for the same path.
        Call<TransactionControlDetails> transactionControlDetailsResponseCall = vctcServiceAPI.updateGranularCardTransactionControls(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), panId, cardControlDetails);

        transactionControlDetailsResponseCall.enqueue(new ResponseCallback<TransactionControlDetails>(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<JsonElement>> updateCardStatus(String panId, UpdateCardStatusRequest cardStatusRequest) {
        MutableLiveData<Resource<JsonElement>> responseLiveData = new MutableLiveData<>();

        Call<JsonElement> cardStatusResponseCall = vctcServiceAPI.updateCardStatus(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), panId, cardStatusRequest);

        // The diamond lets the callback's type parameter follow responseLiveData, so the
        // JsonElement body type is inferred.
        cardStatusResponseCall.enqueue(new ResponseCallback<>(responseLiveData));
        return responseLiveData;
    }
}
