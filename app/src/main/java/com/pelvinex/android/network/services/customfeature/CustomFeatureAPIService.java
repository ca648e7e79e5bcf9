/*
 * Declares one call that fetches the dynamic payload for a feature on a payment instrument and
 * delivers it later through LiveData as a Resource.
 */
package com.pelvinex.android.network.services.customfeature;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.customfeature.CustomFeatureDynamic;
import com.pelvinex.android.common.rest.model.customfeature.DynamicTokenRequest;
import com.pelvinex.android.network.utils.Resource;

public interface CustomFeatureAPIService {
    LiveData<Resource<CustomFeatureDynamic>> getDynamicFeaturePayload(DynamicTokenRequest request);
}
