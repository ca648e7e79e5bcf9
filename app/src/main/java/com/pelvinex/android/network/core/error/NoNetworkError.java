/*
 * Exposes the error and code fields through ApiError; this class has no constructor or setters for
 * them, so the getters return what was stored in the fields elsewhere, null if nothing was, and
 * getVmcpErrorCode is always null.
 */
package com.pelvinex.android.network.core.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The type No network error.
 *
 */
public class NoNetworkError extends ApiError {

    @SerializedName("error_details")
    public List<Map<String, String>> errorDetails;

    private String error;

    private String code;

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
