/*
 * Adds four write-only fields to the network model; each setter stores its argument as given, so
 * the key arrays stay shared with the caller.
 */
package com.pelvinex.cbp.external.common;

/**
 * What the SDK holds for device enrolment: the device id, whether onboarding stored the issuer's
 * certificates, their public keys and the ids of the certificates in the native library.
 */
public class EnrollDeviceCerts extends com.pelvinex.android.network.services.cbp.vtsmodels.EnrollDeviceCerts {
    private String deviceId;
    /**
     * False until setOnBoardDeviceSuccessful(true) is called.
     */
    private boolean onBoardDeviceSuccessful;
    private byte[] confidentialityKey;
    private byte[] integrityKey;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnBoardDeviceSuccessful(boolean onBoardDeviceSuccessful) {
        this.onBoardDeviceSuccessful = onBoardDeviceSuccessful;
    }

    /**
     * Stores the array reference; later changes the caller makes to it show up here.
     */
    public void setConfidentialityKey(byte[] confidentialityKey) {
        this.confidentialityKey = confidentialityKey;
    }

    public void setIntegrityKey(byte[] integrityKey) {
        this.integrityKey = integrityKey;
    }
}
