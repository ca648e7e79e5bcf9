package com.pelvinex.android.network.services.cbp.vtsmodels;

public class StepUpRequest {

    private String method;
    private String value;
    private String identifier;

    public String getMethod() {
        return method;
    }

    public String getValue() {
        return value;
    }

    public String getIdentifier() {
        return identifier;
    }
}
