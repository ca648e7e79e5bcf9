/*
 * Receives the device enrollment outcome: a result string on success, an error string on failure.
 */
package com.pelvinex.android.vmcp.interfaces;

public interface EnrollDeviceListener {
    void onDeviceEnrollSuccessful(String result);

    void onDeviceEnrollFailure(String error);
}
