/*
 * Maps an error body with error_description, error_details and error fields onto the ApiError
 * getters, reusing the error string as the HTTP error code and giving no VMCP code.
 */
package com.pelvinex.android.network.core.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The Detailed error.
 *
 */
public class DDError extends ApiError {

    @SerializedName("error_details")
    public List<Map<String, String>> errorDetails;

    @SerializedName("error_description")
    private String errorDescription;

    private String error;

    @Override
    public String getErrorMessage() {
        return errorDescription;
    }

    @Override
    public String getHttpErrorCode() {
        return error;
    }

    @Override
    public String getErrorDetailsError() {
        if (errorDetails != null && !errorDetails.isEmpty()) {
            // Only the first details entry counts; if it lacks an error key, null comes back
            // rather than the error fallback.
            return errorDetails.get(0).get("error");
        } else {
            return error;
        }
    }

    @Override
    public String getVmcpErrorCode() {
        return null;
    }
}
