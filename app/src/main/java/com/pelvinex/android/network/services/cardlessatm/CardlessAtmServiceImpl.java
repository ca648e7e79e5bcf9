/*
 * Sends the three AAC requests for a panId through ICardlessAtmServiceAPI, adding the access
 * token, external app id and user guid from APIParams. Each method makes its own MutableLiveData,
 * enqueues the Retrofit call with a ResponseCallback holding that object, and returns it
 * immediately, so observers see nothing until the callback runs.
 */
package com.pelvinex.android.network.services.cardlessatm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class CardlessAtmServiceImpl implements ICardlessAtmService {

    private ICardlessAtmServiceAPI cardlessAtmServiceAPI;
    private APIParams apiParams;

    @Inject
    public CardlessAtmServiceImpl(ICardlessAtmServiceAPI cardlessAtmServiceAPI, APIParams apiParams) {
        this.cardlessAtmServiceAPI = cardlessAtmServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> retrieveAAC(String panId) {
        final MutableLiveData<Resource<BaseEncDataModel>> data = new MutableLiveData<>();
        // retrieveAAC issues a GET and generateAAC a POST to the same path; because each call
        // creates its own LiveData, two overlapping requests do not share a result holder.
        cardlessAtmServiceAPI.getAAC(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), panId).enqueue(new ResponseCallback<>(data));
        return data;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> generateAAC(String panId) {
        final MutableLiveData<Resource<BaseEncDataModel>> data = new MutableLiveData<>();
        cardlessAtmServiceAPI.generateAAC(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), panId).enqueue(new ResponseCallback<>(data));
        return data;

    }

    @Override
    public LiveData<Resource<Void>> deleteAAC(String panId) {
        final MutableLiveData<Resource<Void>> data = new MutableLiveData<>();
        // The delete endpoint returns no body, so its Resource carries Void.
        cardlessAtmServiceAPI.deleteAAC(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), panId).enqueue(new ResponseCallback<>(data));
        return data;
    }
}
