/*
 * Gson model for the enrollment reply. It pairs the SDK's EnrollDeviceResponse with this package's
 * DeviceSecurityContext and a device signature certificate key id, each read from the JSON key
 * named in @SerializedName. Plain getters and setters expose the three fields with no checks or
 * defaults.
 */
package com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvinex.cbp.external.enp.EnrollDeviceResponse;

public class EnrollDevicePipsResponse {

    @SerializedName("enrollDeviceResponse")
    @Expose
    private EnrollDeviceResponse enrollDeviceResponse;
    @SerializedName("deviceSecurityContext")
    @Expose
    private DeviceSecurityContext deviceSecurityContext;
    @SerializedName("deviceSignatureCertKeyId")
    @Expose
    private String deviceSignatureCertKeyId;

    /**
     * @return The deviceSecurityContext
     */
    public DeviceSecurityContext getDeviceSecurityContext() {
        return deviceSecurityContext;
    }

    /**
     * @param deviceSecurityContext The deviceSecurityContext
     */
    public void setDeviceSecurityContext(DeviceSecurityContext deviceSecurityContext) {
        this.deviceSecurityContext = deviceSecurityContext;
    }

    /**
     * @return The deviceSignatureCertKeyId
     */
    public String getDeviceSignatureCertKeyId() {
        return deviceSignatureCertKeyId;
    }

    /**
     * @param deviceSignatureCertKeyId The deviceSignatureCertKeyId
     */
    public void setDeviceSignatureCertKeyId(String deviceSignatureCertKeyId) {
        this.deviceSignatureCertKeyId = deviceSignatureCertKeyId;
    }

    /**
     * @return The enrollDeviceResponse
     */
    public EnrollDeviceResponse getEnrollDeviceResponse() {
        return enrollDeviceResponse;
    }

    /**
     * @param enrollDeviceResponse The enrollDeviceResponse
     */
    public void setEnrollDeviceResponse(EnrollDeviceResponse enrollDeviceResponse) {
        this.enrollDeviceResponse = enrollDeviceResponse;
    }
}
