/*
 * Carries an appDeviceUserId for a card biometric registration request.
 */
package com.pelvinex.android.common.rest.model.mobileservices;

public class RegisterCardBiometricRequest {

    private String appDeviceUserId;

    public RegisterCardBiometricRequest(String appDeviceUserId) {
        this.appDeviceUserId = appDeviceUserId;
    }
}
