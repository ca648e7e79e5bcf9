/*
 * Read-only holder; the annotation maps the JSON key ODAData onto the oDAData field, so Gson fills
 * it.
 */
package com.pelvinex.cbp.external.common;

import com.google.gson.annotations.SerializedName;

/** One application (AID) of a token's static parameters, with its ODA data. */
public class AidInfo {
    private String aid;
    @SerializedName("ODAData")
    private ODAData oDAData;

    public String getAid() {
        return aid;
    }

    public ODAData getODAData() {
        return oDAData;
    }
}
