/*
 * Request body of four plain strings set through setters: a date, a step-up request ID, a
 * terms-and-conditions ID and a step-up method, on top of what JsonConverter supplies.
 */
package com.pelvinex.android.common.rest.model.cbp.stepup;

import com.pelvinex.cbp.external.common.JsonConverter;

public class SmsIDVRequest  extends JsonConverter{
    private String date;
    private String stepUpRequestID;
    private String tncId;
    private String stepUpMethod;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStepUpRequestID() {
        return stepUpRequestID;
    }

    public void setStepUpRequestID(String stepUpRequestID) {
        this.stepUpRequestID = stepUpRequestID;
    }

    /**
     * The accessor pair for tncId is named TermsAndConditionsID, so the field name and the
     * accessor names differ.
     */
    public String getTermsAndConditionsID() {
        return tncId;
    }

    public void setTermsAndConditionsID(String tncId) {
        this.tncId = tncId;
    }

    public String getStepUpMethod() {
        return stepUpMethod;
    }

    public void setStepUpMethod(String stepUpMethod) {
        this.stepUpMethod = stepUpMethod;
    }
}
