/*
 * Request body with an otpValue string and a timestamp in epoch milliseconds; both fields carry
 * @Expose, so a Gson instance that skips unexposed fields still writes them.
 */
package com.pelvinex.android.common.rest.model.cbp.stepup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOtpRequest {

    @SerializedName("date")
    @Expose
    private long date;

    @SerializedName("otpValue")
    @Expose
    private String otpValue;

    /**
     * The timestamp is taken from the device clock when the object is built, not when it is sent.
     */
    public ValidateOtpRequest(String otpValue) {
        this(otpValue, System.currentTimeMillis());
    }

    public ValidateOtpRequest(String otpValue, long date) {
        this.otpValue = otpValue;
        this.date = date;
    }
}
