/*
 * Turns a failed unload-funds Retrofit call into an ErrorDetail. The reason text is read from the
 * error body. The application's shared remote error handler then turns that reason into both the
 * display string and the ErrorType, and the HTTP status code is passed through unchanged.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.unloadfunds;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

/**
 * Unloading API Errors mapper
 */
public class UnloadFundsApiError implements ApiError {

    private String getErrorReason(RetrofitError retrofitError) {
        ErrorDetailWrapper errorWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);

        // Returns an empty reason when no error details could be read, so the lookups below get ""
        // rather than a null wrapper.
        return errorWrapper == null ? "" : errorWrapper.getReason();
    }

    @Override
    public ErrorDetail getErrorDetail(int httpStatusCode, RetrofitError retrofitError) {
        String errorReason = getErrorReason(retrofitError);
        RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();
        return new ErrorDetail(httpStatusCode, RemoteErrorHandler.getErrorString(errorReason),
                errorHandler.getErrorType(errorReason), retrofitError);
    }

}
