/*
 * Read-only holder: Gson fills oDAData from the JSON key ODAData through the annotation, and the
 * getter returns it unchanged, null when that key is absent.
 */
package com.pelvinex.cbp.external.common;

import com.google.gson.annotations.SerializedName;

/** The server's answer to an ODA replenishment: the token's new ODA data. */
public class ReplenishODAResponse {
    @SerializedName("ODAData")
    private ReplenishODAData oDAData;

    public ReplenishODAData getODAData() {
        return oDAData;
    }
}
