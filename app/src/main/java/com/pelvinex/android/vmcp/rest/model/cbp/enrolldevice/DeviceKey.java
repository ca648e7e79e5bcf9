/*
 * Gson model for a single device key entry, holding usage, format and value strings under the JSON
 * keys given by @SerializedName. DeviceSecurityContext carries a list of these.
 */
package com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceKey {

    @SerializedName("keyUsage")
    @Expose
    private String keyUsage;
    @SerializedName("keyFormat")
    @Expose
    private String keyFormat;
    @SerializedName("keyValue")
    @Expose
    private String keyValue;

    /**
     * @return The keyUsage
     */
    public String getKeyUsage() {
        return keyUsage;
    }

    /**
     * @param keyUsage The keyUsage
     */
    public void setKeyUsage(String keyUsage) {
        this.keyUsage = keyUsage;
    }

    /**
     * @return The keyFormat
     */
    public String getKeyFormat() {
        return keyFormat;
    }

    /**
     * @param keyFormat The keyFormat
     */
    public void setKeyFormat(String keyFormat) {
        this.keyFormat = keyFormat;
    }

    /**
     * @return The keyValue
     */
    public String getKeyValue() {
        return keyValue;
    }

    /**
     * @param keyValue The keyValue
     */
    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

}
