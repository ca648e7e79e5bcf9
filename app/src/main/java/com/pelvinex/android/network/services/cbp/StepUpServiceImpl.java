/*
 * Implements IStepUpServices over IStepUpServicesAPI: each method builds a new MutableLiveData,
 * enqueues the matching Retrofit call with the Authorization token and app id read from the shared
 * APIParams, and returns the LiveData before the call completes. The LiveData is handed to
 * ResponseCallback, so callers must observe it for the result. No device id is sent on any of
 * these requests.
 */
package com.pelvinex.android.network.services.cbp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.cbp.models.GetTermsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.OTPRequest;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class StepUpServiceImpl implements IStepUpServices {
    private IStepUpServicesAPI stepUpServicesAPI;
    private APIParams apiParams;

    @Inject
    StepUpServiceImpl(IStepUpServicesAPI stepUpServicesAPI, APIParams apiParams) {
        this.stepUpServicesAPI = stepUpServicesAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<GetTermsResponse>> getSmsTerms(String panguid) {
        MutableLiveData<Resource<GetTermsResponse>> response = new MutableLiveData<>();
        stepUpServicesAPI.getTerms(apiParams.getAccessToken(), apiParams.getExternalAppId(), panguid).enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<IDVResponse>> requestOtp(String vProvisionedTokenId, IDVRequest request) {
        MutableLiveData<Resource<IDVResponse>> response = new MutableLiveData<>();
        stepUpServicesAPI.requestOtp(apiParams.getAccessToken(), apiParams.getExternalAppId(), vProvisionedTokenId, request)
                .enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<Void>> validateOtp(String vProvisionedTokenId, OTPRequest request) {
        // The result type is Void, so the LiveData carries no parsed response body.
        MutableLiveData<Resource<Void>> response = new MutableLiveData<>();
        stepUpServicesAPI.validateOtp(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                vProvisionedTokenId, request).enqueue(new ResponseCallback<>(response));
        return response;
    }
}
