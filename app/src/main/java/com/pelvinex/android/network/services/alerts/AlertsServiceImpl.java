/*
 * Turns alert reads and writes into asynchronous calls on the injected IAlertServiceAPI. The
 * access token, external app id and user guid come from APIParams on every request, so callers
 * supply only panId and the query map or payload. Each method creates a fresh MutableLiveData,
 * enqueues the call with a ResponseCallback holding it, and returns it at once, before any
 * response arrives.
 */
package com.pelvinex.android.network.services.alerts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import java.util.Map;

import javax.inject.Inject;

public class AlertsServiceImpl implements AlertsService {

    private IAlertServiceAPI alertServiceAPI;
    private APIParams apiParams;

    @Inject
    AlertsServiceImpl(IAlertServiceAPI alertServiceAPI, APIParams apiParams) {
        this.alertServiceAPI = alertServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> getAlerts(String panId, Map<String, String> queryParams) {
        MutableLiveData<Resource<BaseEncDataModel>> data = new MutableLiveData<>();
        // The APIParams getters run each time a method is called, so whatever values APIParams
        // holds at that moment are sent.
        alertServiceAPI.getAlerts(apiParams.getAccessToken(), panId,
                apiParams.getExternalAppId(), apiParams.getUserGuid(), queryParams)
                .enqueue(new ResponseCallback<>(data));
        return data;
    }

    @Override
    public LiveData<Resource<JsonElement>> putAlerts(String panId, BaseEncDataModel alertSettings) {
        MutableLiveData<Resource<JsonElement>> data = new MutableLiveData<>();
        alertServiceAPI.updateAlerts(apiParams.getAccessToken(), panId,
                apiParams.getExternalAppId(), apiParams.getUserGuid(), alertSettings)
                .enqueue(new ResponseCallback<>(data));
        return data;
    }
}
