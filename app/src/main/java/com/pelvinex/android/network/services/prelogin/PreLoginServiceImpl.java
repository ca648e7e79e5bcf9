/*
 * Carries out pre-login device registration by forwarding to the Retrofit API. It fills the app id
 * path segment from APIParams, so callers never pass it.
 */
package com.pelvinex.android.network.services.prelogin;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppDevice;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDeviceResponse;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ApiCallback;

import javax.inject.Inject;

public class PreLoginServiceImpl implements PreLoginService {

    private IPreLoginServiceAPI preLoginService;
    private APIParams apiParams;


    /**
     * Package-private, so outside this package instances come from injection or the factory's
     * static proxy.
     */
    @Inject
    PreLoginServiceImpl(IPreLoginServiceAPI preLoginService, APIParams apiParams) {
        this.preLoginService = preLoginService;
        this.apiParams = apiParams;

    }


    @Override
    public void postAppDevice(String deviceID, AppDevice appDevice, ApiCallback<AppDeviceResponse> callback) {
        // The app id is read from APIParams at call time, and enqueue runs the request
        // asynchronously before handing its outcome to the caller's callback.
        preLoginService.postAppDevice(deviceID, apiParams.getVAppId(), appDevice).enqueue(callback);
    }
}
