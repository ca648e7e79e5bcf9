/*
 * Adapts the Retrofit push payment API to LiveData. Each method creates a new MutableLiveData and
 * takes the access token, external app id and user guid from APIParams. It then enqueues the call
 * with a ResponseCallback bound to that LiveData and returns it at once. The value arrives only
 * after the network call completes, and because every call has its own LiveData, observers of one
 * request never receive another request's result.
 */
package com.pelvinex.android.network.services.pushpayments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse;
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest;
import com.pelvinex.android.common.rest.model.pushpayments.ScanToPayTransactionRequest;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class PushPaymentsAPIServiceImpl implements PushPaymentsAPIService {

    private IPushPaymentsServicesAPI pushPaymentsServicesAPI;
    private APIParams apiParams;

    @Inject
    public PushPaymentsAPIServiceImpl(IPushPaymentsServicesAPI pushPaymentsAPI, APIParams params) {
        this.pushPaymentsServicesAPI = pushPaymentsAPI;
        this.apiParams = params;
    }

    @Override
    public LiveData<Resource<PushPaymentsTransactionResponse>> makeScanToPayTransaction(ScanToPayTransactionRequest request, String panId) {
        // Starts empty, so observers see nothing until the callback sets a value.
        MutableLiveData<Resource<PushPaymentsTransactionResponse>> liveData = new MutableLiveData<>();
        // The access token is the Authorization header value, and the external app id fills the
        // appId segment rather than the vApp id used by pre-login.
        pushPaymentsServicesAPI.makeScanToPayTransaction(apiParams.getAccessToken(), request, apiParams.getExternalAppId(), apiParams.getUserGuid(), panId)
                .enqueue(new ResponseCallback<>(liveData));
        return liveData;
    }

    @Override
    public LiveData<Resource<PushPaymentsTransactionResponse>> makeSendMoneyTransaction(BaseEncDataModel sendMoneyRequest, String panId) {
        MutableLiveData<Resource<PushPaymentsTransactionResponse>> liveData = new MutableLiveData<>();
        pushPaymentsServicesAPI.makeSendMoneyTransaction(apiParams.getAccessToken(), sendMoneyRequest, apiParams.getExternalAppId(), apiParams.getUserGuid(), panId)
                .enqueue(new ResponseCallback<>(liveData));
        return liveData;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> getRecipientDetailsFromAlias(RecipientDetailsRequest recipientDetailsRequest) {
        MutableLiveData<Resource<BaseEncDataModel>> liveData = new MutableLiveData<>();
        // Arguments follow the API method's order, with the request body last.
        pushPaymentsServicesAPI.getRecipientDetailsFromAlias(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), recipientDetailsRequest)
                .enqueue(new ResponseCallback<>(liveData));
        return liveData;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> getPushPaymentsTransactionHistory(String panId) {
        MutableLiveData<Resource<BaseEncDataModel>> liveData = new MutableLiveData<>();
        // APIParams is read on every call, so a changed token or user guid applies to the next
        // request without rebuilding the service.
        pushPaymentsServicesAPI.getPushPaymentsTransactionHistory(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), panId)
                .enqueue(new ResponseCallback<>(liveData));
        return liveData;
    }
}
