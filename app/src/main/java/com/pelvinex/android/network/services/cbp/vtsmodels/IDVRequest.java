/*
 * Two-string request whose inherited toJson writes date and stepUpRequestID through Gson under
 * their field names.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class IDVRequest extends  JsonConverter {

    /**
     * Kept as a string; no date format is parsed or checked here.
     */
    private String date;
    private String stepUpRequestID;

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
}
