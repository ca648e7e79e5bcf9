/*
 * Implements the alias operations by taking the access token, external app id and user guid from
 * APIParams and enqueuing the matching Retrofit call, which uses the same alias path with GET,
 * POST or DELETE. Each method creates its own MutableLiveData, hands it to a ResponseCallback and
 * returns it at once, before the network call finishes. Observers therefore see no value until the
 * callback sets one.
 */
package com.pelvinex.android.network.services.receivemoney;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.receivemoney.CreateAliasRequest;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class ReceiveMoneyAPIServiceImpl implements ReceiveMoneyAPIService {

    private IReceiveMoneyServiceAPI receiveMoneyServiceAPI;
    private APIParams apiParams;

    @Inject
    public ReceiveMoneyAPIServiceImpl(IReceiveMoneyServiceAPI receiveMoneyServiceAPI, APIParams apiParams) {
        this.receiveMoneyServiceAPI = receiveMoneyServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<GetAliasResponse>> resolveAlias(String panReference) {
        MutableLiveData<Resource<GetAliasResponse>> aliasResponse = new MutableLiveData<>();
        // Credentials are read from apiParams on every call, so the next request uses an updated
        // token without this object being recreated.
        receiveMoneyServiceAPI.resolveAlias(apiParams.getAccessToken(),
                apiParams.getExternalAppId(), apiParams.getUserGuid(), panReference)
                .enqueue(new ResponseCallback<>(aliasResponse));
        return aliasResponse;
    }

    @Override
    public LiveData<Resource<Void>> createAlias(CreateAliasRequest request, String panReference) {
        MutableLiveData<Resource<Void>> createAliasResponse = new MutableLiveData<>();
        // Arguments follow the parameter order of IReceiveMoneyServiceAPI: token, then body, then
        // the three path segments.
        receiveMoneyServiceAPI.createAlias(apiParams.getAccessToken(), request,
                apiParams.getExternalAppId(), apiParams.getUserGuid(), panReference)
                .enqueue(new ResponseCallback<>(createAliasResponse));
        return createAliasResponse;
    }

    @Override
    public LiveData<Resource<Void>> deleteAlias(String panReference) {
        MutableLiveData<Resource<Void>> deleteAliasResponse = new MutableLiveData<>();
        receiveMoneyServiceAPI.deleteAlias(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), panReference)
                .enqueue(new ResponseCallback<>(deleteAliasResponse));
        return deleteAliasResponse;
    }
}
