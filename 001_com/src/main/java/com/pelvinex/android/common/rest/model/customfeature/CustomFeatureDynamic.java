package com.pelvinex.android.common.rest.model.customfeature;

public class CustomFeatureDynamic {

    private String payload;
    private String popToken;

    public CustomFeatureDynamic(String payload, String popToken) {
        this.payload = payload;
        this.popToken = popToken;
    }

    public String getPayload() {
        return payload;
    }

    public String getPopToken() {
        return popToken;
    }
}
