/*
 * Fetches resource validators by enqueuing the Retrofit call and returning a new MutableLiveData,
 * which ResponseCallback receives so it can deliver the result.
 */
package com.pelvinex.android.network.services.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.ViewElementPolicy.ResourceValidationResponse;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class SplashServiceImpl implements SplashService {

    private ISplashServicesAPI splashServices;
    private APIParams apiParams;

    @Inject
    public SplashServiceImpl(ISplashServicesAPI splashServices, APIParams apiParams) {
        this.splashServices = splashServices;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<ResourceValidationResponse>> getResourceValidators() {
        MutableLiveData<Resource<ResourceValidationResponse>> resourceValidatorResponse = new MutableLiveData<>();
        // The app id comes from BuildConstants rather than apiParams, so it is fixed for the
        // build; no token or user guid is passed. The LiveData is returned before the call
        // completes.
        splashServices.getResourceValidators(BuildConstants.EXTERNAL_APP_ID).enqueue(new ResponseCallback<>(resourceValidatorResponse));
        return resourceValidatorResponse;
    }

}
