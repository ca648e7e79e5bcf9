/*
 * Holds one step-up option offered during provisioning: an identifier, its StepUpRequestType and a
 * value. All three are set by the constructor and can be replaced through setters.
 */
package com.pelvinex.android.vdca.cbp.model;

import com.pelvinex.android.network.services.cbp.vtsmodels.NullValueValidate;

public class StepUpRequest {

    /**
     * Each field carries the NullValueValidate annotation, but the constructor itself performs no
     * null check, so nulls are accepted here.
     */
    @NullValueValidate
    private String stepUpRequestId;

    @NullValueValidate
    private StepUpRequestType type;

    @NullValueValidate
    private String value;

    public StepUpRequest(String stepUpRequestId, StepUpRequestType type, String value) {
        this.stepUpRequestId = stepUpRequestId;
        this.type = type;
        this.value = value;
    }

    public StepUpRequestType getType() {
        return type;
    }

    public void setType(StepUpRequestType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStepUpRequestId() {
        return stepUpRequestId;
    }

    public void setStepUpRequestId(String stepUpRequestId) {
        this.stepUpRequestId = stepUpRequestId;
    }
}
