/*
 * Reports either valid provision details, passing an idv string, or a failure error code.
 */
package com.pelvinex.android.vmcp.interfaces;

public interface ProvisionDetailsCallback {
    void onProvisionDetailsValid(String idv);
    void onFailure(String errorCode);
}
