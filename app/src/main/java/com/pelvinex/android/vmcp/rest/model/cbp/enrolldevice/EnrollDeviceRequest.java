/*
 * Gson model for the enrollment request body, built from a Context. The constructor fills the
 * device info and fetches the current VTS security context from the VtsSdkManager singleton, and
 * the setters let either be replaced afterwards.
 */
package com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.cbp.external.common.DeviceInfo;

public class EnrollDeviceRequest {

    @SerializedName("deviceInfo")
    @Expose
    private DeviceInfo deviceInfo;
    @SerializedName("vtsSecurityContext")
    @Expose
    private com.pelvinex.android.network.services.cbp.vtsmodels.VtsSecurityContext vtsSecurityContext;


    public EnrollDeviceRequest(Context context) {
        this.deviceInfo = new DeviceInfo();
        // The context is read once at construction, so a request built earlier keeps whatever the
        // manager returned at that moment.
        this.vtsSecurityContext = VtsSdkManager.getInstance(context).getVtsSecurityContext();
    }

    /**
     * @return The deviceInfo
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * @param deviceInfo The deviceInfo
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * @return The vtsSecurityContext
     */
    public com.pelvinex.android.network.services.cbp.vtsmodels.VtsSecurityContext getVtsSecurityContext() {
        return vtsSecurityContext;
    }

    /**
     * @param vtsSecurityContext The vtsSecurityContext
     */
    public void setVtsSecurityContext(com.pelvinex.android.network.services.cbp.vtsmodels.VtsSecurityContext vtsSecurityContext) {
        this.vtsSecurityContext = vtsSecurityContext;
    }

}
