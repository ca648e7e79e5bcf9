/*
 * Implements ITransactionControlService over Retrofit: each method reads the access token,
 * external app id and user guid from the shared APIParams at call time, builds the request through
 * ITransactionControlServiceAPI, enqueues it with a ResponseCallback bound to a new
 * MutableLiveData, and returns that LiveData at once. Results arrive later through the callback,
 * on the LiveData created for that one request.
 */
package com.pelvinex.android.network.services.vctc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

import retrofit2.Call;

public class TransactionControlServiceImpl  implements ITransactionControlService{
    /**
     * The Retrofit proxy and APIParams are injected once and never reassigned here; APIParams is
     * the only source of per-request credentials.
     */
    private ITransactionControlServiceAPI cardControlServiceAPI;
    private APIParams apiParams;

    @Inject
    public TransactionControlServiceImpl(ITransactionControlServiceAPI cardControlServiceAPI, APIParams apiParams) {
        this.cardControlServiceAPI = cardControlServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<TransactionControlDetails>> getTransactionControls(String panId) {
        MutableLiveData<Resource<TransactionControlDetails>> mutableLiveData = new MutableLiveData<>();
        // Parameters are read from APIParams when the request is made, not cached at construction,
        // so each request uses whatever APIParams returns at that moment.
        Call<TransactionControlDetails> transactionControlDetailsResponseCall = cardControlServiceAPI.getGranularCardTransactionControls(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), panId);

        transactionControlDetailsResponseCall.enqueue(new ResponseCallback<TransactionControlDetails>(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<TransactionControlDetails>> updateTransactionControls(String panId, TransactionControlDetails cardControlDetails) {
        MutableLiveData<Resource<TransactionControlDetails>> mutableLiveData = new MutableLiveData<>();
        Call<TransactionControlDetails> transactionControlDetailsResponseCall = cardControlServiceAPI.updateGranularCardTransactionControls(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), panId, cardControlDetails);

        transactionControlDetailsResponseCall.enqueue(new ResponseCallback<TransactionControlDetails>(mutableLiveData));
        return mutableLiveData;
    }
}
