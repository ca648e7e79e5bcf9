/*
 * Holds one API error as APIErrorHandler reads it, through its package-private fields: a status
 * code, either literal message text or a string resource id, an error key, an ErrorType that picks
 * how the handler shows it, and optional server-sent error, description and reason.
 * APIErrorHandler.getDetailMessage shows message when resourceId is -1 and otherwise the localized
 * resource text.
 */
package com.pelvinex.android.vmcp.rest.errorhandler;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;

import retrofit.RetrofitError;

public class ErrorDetail {

    int code;
    String message;
    String errorKey;
    int resourceId;
    String error;
    String description;
    ErrorType errorType;
    String reason;

    /**
     * The error, description and reason fields come from ErrorDetailWrapper.getErrorDetails on the
     * RetrofitError; when that returns null they stay null, and because resourceId is -1 the
     * literal message is what gets shown.
     */
    public ErrorDetail(int code, String message, ErrorType errorType, RetrofitError retrofitError) {
        this.code = code;
        this.resourceId = -1;
        this.errorKey = "UNDEFINED";
        this.errorType = errorType;
        this.message = message;
        ErrorDetailWrapper errorDetailWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);
        if (errorDetailWrapper != null) {
            this.description = errorDetailWrapper.getErrorDescription();
            this.error = errorDetailWrapper.getError();
            this.reason = errorDetailWrapper.getReason();
        }
    }

    public ErrorDetail(String message, int resourceId, ErrorType errorType) {
        this(-1, message, resourceId, errorType);
    }

    /**
     * Sets code to -1 and errorKey to "UNDEFINED"; the network case in APIErrorHandler builds its
     * detail this way, so the shown text comes from the resource id.
     */
    public ErrorDetail(int resourceId, ErrorType errorType) {
        this(-1, resourceId, errorType);
    }

    /**
     * resourceId -1 makes the handler show message as given; code keeps its default 0, so
     * APIErrorHandler reports "0" as the code in its analytics event.
     */
    public ErrorDetail(String message, ErrorType errorType) {
        this.code = this.code;
        this.resourceId = -1;
        this.message = message;
        this.errorType = errorType;
    }

    public ErrorDetail(int code, int resourceId, ErrorType errorType) {
        this(code, "UNDEFINED", resourceId, errorType);
    }

    public ErrorDetail(int code, String errorKey, int resourceId, ErrorType errorType) {
        this.code = code;
        this.resourceId = resourceId;
        this.errorType = errorType;
        this.errorKey = errorKey;
    }
}
