/*
 * Splash-screen repository that hands its network manager, API parameters and session key manager
 * to BaseRepository, then fetches resource validators by forwarding to the splash service of that
 * network manager.
 */
package com.pelvinex.android.vdca.splash;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.ViewElementPolicy.ResourceValidationResponse;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import javax.inject.Inject;

public class SplashRepository extends BaseRepository {

    /**
     * Built by the dependency injector; all three dependencies go to BaseRepository unchanged, and
     * getResourceValidators reads the network manager back through getNetworkManager.
     */
    @Inject
    public SplashRepository(INetworkManager networkManager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(networkManager, apiParams, sessionKeyManager);

    }

    /**
     * Delegates to the splash service. The LiveData comes straight from that service and is not
     * cached here.
     */
    public LiveData<Resource<ResourceValidationResponse>> getResourceValidators() {
        return getNetworkManager().getSplashService().getResourceValidators();
    }
}
