/*
 * Carries out each call by reading the access token, external app id and user GUID from the shared
 * APIParams. It passes them with the caller's arguments to the Retrofit interface and queues the
 * request. A fresh MutableLiveData is made per call and returned at once, before any reply
 * arrives, and ResponseCallback is handed that same object to fill.
 */
package com.pelvinex.android.network.services.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.signIn.AcceptPendingTermsRequest;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class CommonServiceImpl implements CommonService {

    private ICommonServiceAPI commonServiceAPI;
    private APIParams apiParams;

    @Inject
    public CommonServiceImpl(ICommonServiceAPI commonServiceAPI, APIParams apiParams) {
        this.commonServiceAPI = commonServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<JsonElement>> updatePrepaidContacts(String panId, BaseEncDataModel encryptedPrepaidContactsRequestDto) {
        MutableLiveData<Resource<JsonElement>> data = new MutableLiveData<>();

        // APIParams is read on every call rather than cached at construction, so a token or user
        // GUID that changes after login is picked up by the next request.
        commonServiceAPI.updatePrepaidContacts(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), panId, encryptedPrepaidContactsRequestDto).enqueue(new ResponseCallback<>(data));

        return data;
    }

    @Override
    public LiveData<Resource<JsonElement>> acceptAlertsTerms(String phoneGuid, String featureCode, AcceptPendingTermsRequest acceptPendingTermsRequest) {
        MutableLiveData<Resource<JsonElement>> data = new MutableLiveData<>();

        commonServiceAPI.acceptAlertsTerms(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), phoneGuid, featureCode, acceptPendingTermsRequest).enqueue(new ResponseCallback<>(data));

        return data;
    }
}
