/*
 * Both values are set only in the constructor and never change afterwards.
 */
package com.pelvinex.android.common.rest.model.customfeature;

/**
 * A dynamic feature's signed header (the PoP token) and its payload.
 */
public class CustomFeatureDynamic {

    private String popToken;
    private String payload;

    public CustomFeatureDynamic(String popToken, String payload) {
        this.popToken = popToken;
        this.payload = payload;
    }

    public String getPopToken() {
        return popToken;
    }

    public String getPayload() {
        return payload;
    }
}
