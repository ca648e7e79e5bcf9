/*
 * Maps an error body onto ApiError, reporting error as the VMCP code, error_description as the
 * message and a fixed HTTP code of 400 whatever status the response carried.
 */
package com.pelvinex.android.network.core.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The Detailed error.
 *
 */
public class DetailedError extends ApiError {

    @SerializedName("error")
    public String error;

    @SerializedName("error_description")
    private String errorDescription;

    @SerializedName("error_details")
    public List<Map<String, String>> errorDetails;

    @Override
    public String getErrorMessage() {
        return errorDescription;
    }

    @Override
    public String getVmcpErrorCode() {
        return error;
    }

    @Override
    public String getErrorDetailsError() {
        // An absent or empty details list falls back to error; otherwise the first entry's error
        // value is used, even when that value is null.
        if (errorDetails != null && !errorDetails.isEmpty()) {
            return errorDetails.get(0).get("error");
        } else {
            return error;
        }
    }

    @Override
    public String getHttpErrorCode() {
        return "400";
    }
}
