/*
 * Maps the flat DPS body onto ApiError's accessors: httpStatus becomes the HTTP error code, reason
 * the VMCP error code, message the error message, and error the details error. A missing key makes
 * the matching getter return null.
 */
package com.pelvinex.android.network.core.error;

/**
 * The DPS error: a flat body with httpStatus, reason and message.
 */
public class VmcpDpsError extends ApiError {

    private String httpStatus;
    private String message;
    private String reason;
    private String error;

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public String getHttpErrorCode() {
        return httpStatus;
    }

    @Override
    public String getVmcpErrorCode() {
        return reason;
    }

    @Override
    public String getErrorDetailsError() {
        return error;
    }
}
