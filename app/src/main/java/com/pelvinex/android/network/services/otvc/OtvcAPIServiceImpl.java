/*
 * Wraps the verification-code Retrofit calls as LiveData. Each method creates an empty
 * MutableLiveData, reads the access token, external app id and user GUID from the shared
 * APIParams, and enqueues the call with a ResponseCallback bound to that LiveData. It then returns
 * the LiveData at once. APIParams is read on every call, so the latest token and ids are always
 * used.
 */
package com.pelvinex.android.network.services.otvc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class OtvcAPIServiceImpl implements OtvcAPIService {

    private IOtvcServicesAPI otvcServices;
    private APIParams apiParams;

    @Inject
    public OtvcAPIServiceImpl(IOtvcServicesAPI otvcServices, APIParams apiParams) {
        this.otvcServices = otvcServices;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<Void>> requestOtvc(OtvcRequest otvcRequest) {
        // A new LiveData is made for each request, so observers of one call never see another
        // call's result.
        MutableLiveData<Resource<Void>> liveData = new MutableLiveData<>();
        // enqueue sends the request asynchronously and returns at once, so the returned LiveData
        // holds no value until the callback sets one.
        otvcServices.requestOtvc(apiParams.getAccessToken(), otvcRequest,
                apiParams.getExternalAppId(), apiParams.getUserGuid())
                .enqueue(new ResponseCallback<Void>(liveData));
        return liveData;
    }

    @Override
    public LiveData<Resource<Void>> verifyOtvc(BaseEncDataModel baseEncDataModel) {
        MutableLiveData<Resource<Void>> liveData = new MutableLiveData<>();
        // Follows the same flow as requestOtvc, but sends the PUT that submits the code for
        // checking.
        otvcServices.verifyOtvc(apiParams.getAccessToken(), baseEncDataModel,
                apiParams.getExternalAppId(), apiParams.getUserGuid())
                .enqueue(new ResponseCallback<Void>(liveData));
        return liveData;
    }
}
