/*
 * Implements the three card reads by calling the Retrofit interface with credentials from
 * APIParams and returning LiveData right away. Every method follows the same pattern: create an
 * empty MutableLiveData, enqueue the call with a ResponseCallback bound to it, and return it
 * before the response arrives. The token, app id and user guid are read on each call.
 */
package com.pelvinex.android.network.services.getCard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class GetCardServiceImpl implements GetCardService {
    private IGetCardServiceAPI getCardServices;
    private APIParams apiParams;

    @Inject
    public GetCardServiceImpl(IGetCardServiceAPI getCardServices, APIParams apiParams) {
        this.getCardServices = getCardServices;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> getCardFeatures(String panId) {
        MutableLiveData<Resource<BaseEncDataModel>> result = new MutableLiveData<Resource<BaseEncDataModel>>();
        // Arguments are the header, appId, userId and panId, matching the interface's parameter
        // order.
        getCardServices.getCardFeatures(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), panId).enqueue(new ResponseCallback<BaseEncDataModel>(result));
        return result;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> getCards() {
        MutableLiveData<Resource<BaseEncDataModel>> result = new MutableLiveData<Resource<BaseEncDataModel>>();
        getCardServices.getCards(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid()).enqueue(new ResponseCallback<BaseEncDataModel>(result));
        return result;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> getPartnerCards() {
        MutableLiveData<Resource<BaseEncDataModel>> result = new MutableLiveData<Resource<BaseEncDataModel>>();
        // The user guid comes before the app id here because getPartnerCards declares userId ahead
        // of appId. Swapping them would put each value in the other's path segment.
        getCardServices.getPartnerCards(apiParams.getAccessToken(), apiParams.getUserGuid(),apiParams.getExternalAppId()).enqueue(new ResponseCallback<BaseEncDataModel>(result));
        return result;
    }
}
