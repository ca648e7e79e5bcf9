/*
 * Pre-login data access: posts an AppDevice body through the network manager's pre-login service,
 * using the network manager, API parameters and session key manager held by BaseRepository.
 */
package com.pelvinex.android.vdca.prelogin;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppDevice;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDeviceResponse;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ApiCallback;
import com.pelvinex.android.vdca.base.BaseRepository;

import javax.inject.Inject;

public class PreLoginRepository extends BaseRepository {

    public static final String MANDATORY_UPDATE_REQUIRED_REASON_CODE = "MOBILE_SERVICE.APP_DEVICES.UnsupportedApp.UpdateRequired";

    @Inject
    PreLoginRepository(INetworkManager networkManager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(networkManager, apiParams, sessionKeyManager);
    }

    /**
     * The outcome arrives through apiCallback, not as a return value.
     */
    public void postAppDevice(String authorization, AppDevice body, ApiCallback<AppDeviceResponse> apiCallback) {
        getNetworkManager().getPreLoginService().postAppDevice(authorization, body, apiCallback);
    }
}
