/*
 * The class has no setters and no constructor arguments, so its fields can only be filled
 * reflectively, for example by a JSON parser. Any key missing from the body leaves its getter
 * returning null.
 */
package com.pelvinex.android.network.core.error;

/**
 * The body of a VMCP error: {"errorResponse":{"reason","message","status"}}.
 */
public class ErrorResponse {

    private String reason;
    private String message;
    private String status;
    private String code;

    public String getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /** The error code of an app device error's responseStatus. */
    public String getCode() {
        return code;
    }
}
