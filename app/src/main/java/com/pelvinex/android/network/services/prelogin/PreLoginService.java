/*
 * Callback-style contract for pre-login device registration: the caller supplies the device id and
 * body, and the result arrives through the ApiCallback.
 */
package com.pelvinex.android.network.services.prelogin;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppDevice;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDeviceResponse;
import com.pelvinex.android.network.core.ApiCallback;

public interface PreLoginService {
    void postAppDevice(String device_id, AppDevice appDevice, ApiCallback<AppDeviceResponse> callback);

}
