/*
 * Carries a registration id for binding the app to a device user, and exposes the appDeviceUserID.
 */
package com.pelvinex.android.common.rest.model.mobileservices;

import android.text.TextUtils;

public class AppDeviceUserRequest {

    private String gcmRegistrationId;

    /** Set in the server's reply to the bind request. */
    private String appDeviceUserID;

    public AppDeviceUserRequest(String gcmRegistrationId) {
        this.gcmRegistrationId = gcmRegistrationId;
    }

    public String getAppDeviceUserID() {
        return appDeviceUserID;
    }

    /**
     * Tests only its argument, not the stored field: null or "" gives false, and any other string
     * gives true.
     */
    public boolean isAppDeviceUserIdValid(String appDeviceUserID) {
        return !TextUtils.isEmpty(appDeviceUserID);
    }
}
