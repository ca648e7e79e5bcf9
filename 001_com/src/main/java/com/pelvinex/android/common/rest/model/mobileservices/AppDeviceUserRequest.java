package com.pelvinex.android.common.rest.model.mobileservices;

public class AppDeviceUserRequest {

    private String gcmRegistrationId;

    public AppDeviceUserRequest(String gcmRegistrationId) {
        this.gcmRegistrationId = gcmRegistrationId;
    }
}
