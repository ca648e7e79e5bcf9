/*
 * Request body that pairs device information with a security context; the @SerializedName values
 * fix the JSON keys, so renaming these Java fields does not change the serialized payload.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.pelvinex.cbp.external.common.DeviceInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollDeviceRequest {

    /**
     * Starts as a fresh DeviceInfo, so getDeviceInfo is non-null unless setDeviceInfo(null) is
     * called, and callers can fill the object in place.
     */
    @SerializedName("deviceInfo")
    @Expose
    private DeviceInfo deviceInfo = new DeviceInfo();
    @SerializedName("vtsSecurityContext")
    @Expose
    private VtsSecurityContext vtsSecurityContext;

    /**
     * The only constructor takes the security context, but the argument is not checked, so null is
     * stored as given.
     */
    public EnrollDeviceRequest(VtsSecurityContext vtsSecurityContext) {
        this.vtsSecurityContext = vtsSecurityContext;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public VtsSecurityContext getVtsSecurityContext() {
        return vtsSecurityContext;
    }

    public void setVtsSecurityContext(VtsSecurityContext vtsSecurityContext) {
        this.vtsSecurityContext = vtsSecurityContext;
    }

}
