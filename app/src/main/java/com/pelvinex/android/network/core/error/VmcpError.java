/*
 * Adapts an ErrorResponse to ApiError, taking the message, HTTP status and VMCP code from its
 * message, status and reason respectively.
 */
package com.pelvinex.android.network.core.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The VMCP error.
 */
public class VmcpError extends ApiError {

    @SerializedName("error_details")
    public List<Map<String, String>> errorDetails;

    /**
     * Has to be non-null before the getters run, because they dereference it unchecked; only
     * getErrorDetailsError with a non-empty details list avoids it.
     */
    private ErrorResponse errorResponse;

    public ErrorResponse getErrorResponse() {
        return this.errorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    @Override
    public String getErrorMessage() {
        return errorResponse.getMessage();
    }

    @Override
    public String getHttpErrorCode() {
        return errorResponse.getStatus();
    }

    @Override
    public String getVmcpErrorCode() {
        return errorResponse.getReason();
    }

    @Override
    public String getErrorDetailsError() {
        if (errorDetails != null && !errorDetails.isEmpty()) {
            return errorDetails.get(0).get("error");
        } else {
            // Unlike getVmcpErrorCode, which uses the reason, this fallback returns the HTTP
            // status.
            return errorResponse.getStatus();
        }
    }
}
