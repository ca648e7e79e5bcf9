/*
 * Wraps a single error string, given to the constructor, as both the message and the details
 * fallback; the HTTP code comes from the code field, which the constructor leaves unset.
 */
package com.pelvinex.android.network.core.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The generic error.
 *
 */
public class GenericError extends ApiError {

    @SerializedName("error_details")
    public List<Map<String, String>> errorDetails;

    private String error;

    private String code;

    public GenericError(String error) {
        this.error = error;
    }

    @Override
    public String getErrorMessage() {
        return error;
    }

    @Override
    public String getHttpErrorCode() {
        return code;
    }

    @Override
    public String getErrorDetailsError() {
        // Without details, getErrorDetailsError and getErrorMessage return the same string.
        if (errorDetails != null && !errorDetails.isEmpty()) {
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
