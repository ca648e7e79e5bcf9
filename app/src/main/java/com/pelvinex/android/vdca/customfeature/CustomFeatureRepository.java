/*
 * Fetches the dynamic custom-feature payload by passing a token request to the custom feature
 * service, which it reaches through the network manager held by BaseRepository. The injected
 * constructor hands the network manager, API parameters and session key manager straight to the
 * base class.
 */
package com.pelvinex.android.vdca.customfeature;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.customfeature.CustomFeatureDynamic;
import com.pelvinex.android.common.rest.model.customfeature.DynamicTokenRequest;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import javax.inject.Inject;

public class CustomFeatureRepository extends BaseRepository {
    @Inject
    public CustomFeatureRepository(INetworkManager service, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(service, apiParams, sessionKeyManager);
    }

    /**
     * Returns the service's LiveData as is, so callers observe the Resource wrapper for the
     * outcome; this method adds no caching or transformation.
     */
    public LiveData<Resource<CustomFeatureDynamic>> getDynamicFeaturePayload(DynamicTokenRequest dynamicTokenRequest) {
        return getNetworkManager().getCustomFeatureService().getDynamicFeaturePayload(dynamicTokenRequest);
    }
}
