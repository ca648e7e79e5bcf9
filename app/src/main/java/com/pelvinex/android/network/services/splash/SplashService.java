/*
 * Declares one asynchronous fetch of resource validation data, delivered as LiveData wrapping a
 * Resource.
 */
package com.pelvinex.android.network.services.splash;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.ViewElementPolicy.ResourceValidationResponse;
import com.pelvinex.android.network.utils.Resource;

public interface SplashService {

    /**
     * Get all resource validators
     */
    LiveData<Resource<ResourceValidationResponse>> getResourceValidators();

}
