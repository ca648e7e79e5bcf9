/*
 * Fetches a feature's dynamic payload as text and pairs it with a response header. The ids come
 * from the request and the shared APIParams. The call is queued and the new MutableLiveData is
 * returned at once, then set by the anonymous callback when the call ends.
 */
package com.pelvinex.android.network.services.customfeature;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.customfeature.CustomFeatureDynamic;
import com.pelvinex.android.common.rest.model.customfeature.DynamicTokenRequest;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ApiCallback;
import com.pelvinex.android.network.core.ApiResponse;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.network.core.VmcpException;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class CustomFeatureAPIServiceImpl implements CustomFeatureAPIService {

    private ICustomFeatureServiceAPI customFeatureService;
    private APIParams apiParams;

    @Inject
    public CustomFeatureAPIServiceImpl(ICustomFeatureServiceAPI customFeatureService, APIParams apiParams) {
        this.customFeatureService = customFeatureService;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<CustomFeatureDynamic>> getDynamicFeaturePayload(DynamicTokenRequest request) {

        MutableLiveData<Resource<CustomFeatureDynamic>> data = new MutableLiveData<>();
        customFeatureService.getDynamicFeaturePayload(apiParams.getAccessToken(), apiParams.getExternalAppId(),
                apiParams.getUserGuid(), request.getPanGUID(), request.getFeatureGUID()).enqueue(new ApiCallback<String>() {

            // Raw-typed field holding the same object as data, so setValue here reaches the
            // caller's observers; LiveData requires setValue to run on the main thread.
            private MutableLiveData liveData = data;

            @Override
            public void success(ApiResponse<String> apiResponse) {
                CustomFeatureDynamic customFeatureDynamic = null;
                // With no response object, success still fires, carrying a null
                // CustomFeatureDynamic, so observers must handle a null value on success.
                if (apiResponse.response != null) {
                    // The header value is null if the server omits it, and it is passed to the
                    // constructor together with the body, unchanged.
                    String featureDynamicHeader = apiResponse.response.headers().get("X-AUTHENTICATED-MESSAGE");
                    String featureDynamicPayload = (String) apiResponse.response.body();
                    customFeatureDynamic = new CustomFeatureDynamic(featureDynamicHeader, featureDynamicPayload);
                }

                liveData.setValue(Resource.success(customFeatureDynamic));
            }

            // Both failure overloads map their exception to Resource.error in the same way,
            // keeping the exception for the observer.
            @Override
            public void failure(VmcpApiException apiException) {
                liveData.setValue(Resource.error(apiException));
            }

            @Override
            public void failure(VmcpException vmcpException) {
                liveData.setValue(Resource.error(vmcpException));
            }
        });

        return data;
    }
}
