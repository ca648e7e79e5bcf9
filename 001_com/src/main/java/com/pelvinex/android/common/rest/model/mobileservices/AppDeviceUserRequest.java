package com.pelvinex.android.common.rest.model.mobileservices;

import android.text.TextUtils;

/**
 * Binds this device's push registration to the signed-in user; the answer carries the app device
 * user id that the server gave the binding.
 */
public class AppDeviceUserRequest {

    private String gcmRegistrationId;
    private String appDeviceUserID;

    public AppDeviceUserRequest(String gcmRegistrationId) {
        this.gcmRegistrationId = gcmRegistrationId;
    }

    public String getAppDeviceUserID() {
        return appDeviceUserID;
    }

    /** An id is usable when it is not empty. */
    public boolean isAppDeviceUserIdValid(String appDeviceUserId) {
        return !TextUtils.isEmpty(appDeviceUserId);
    }
}
