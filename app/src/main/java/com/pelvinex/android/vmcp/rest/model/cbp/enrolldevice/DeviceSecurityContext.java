/*
 * Gson model grouping a device's security material: the dsk string, its DeviceKey entries and its
 * DeviceCert entries, each under the JSON name in @SerializedName. EnrollDevicePipsResponse holds
 * one of these.
 */
package com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvinex.cbp.external.common.DeviceCert;

import java.util.ArrayList;
import java.util.List;

public class DeviceSecurityContext {

    @SerializedName("dsk")
    @Expose
    private String dsk;
    @SerializedName("deviceKeys")
    @Expose
    private List<DeviceKey> deviceKeys = new ArrayList<DeviceKey>();
    @SerializedName("deviceCerts")
    @Expose
    private List<DeviceCert> deviceCerts = new ArrayList<DeviceCert>();

    /**
     * @return The dsk
     */
    public String getDsk() {
        return dsk;
    }

    /**
     * @param dsk The dsk
     */
    public void setDsk(String dsk) {
        this.dsk = dsk;
    }

    /**
     * @return The deviceKeys
     */
    public List<DeviceKey> getDeviceKeys() {
        return deviceKeys;
    }

    /**
     * @param deviceKeys The deviceKeys
     */
    public void setDeviceKeys(List<DeviceKey> deviceKeys) {
        this.deviceKeys = deviceKeys;
    }

    /**
     * @return The deviceCerts
     */
    public List<DeviceCert> getDeviceCerts() {
        return deviceCerts;
    }

    /**
     * @param deviceCerts The deviceCerts
     */
    public void setDeviceCerts(List<DeviceCert> deviceCerts) {
        this.deviceCerts = deviceCerts;
    }

}
