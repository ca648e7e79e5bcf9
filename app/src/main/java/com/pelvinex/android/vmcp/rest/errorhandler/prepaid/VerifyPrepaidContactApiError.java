/*
 * Builds the ErrorDetail for a failed prepaid-contact verification call. It starts from a
 * FATAL_MODAL detail whose string is keyed by the status code's ErrorCode text. It replaces that
 * detail only for a 422, where the reason in the error body selects both the message and, through
 * the RemoteErrorHandler, the ErrorType.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.prepaid;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class VerifyPrepaidContactApiError implements ApiError {

    @Override
    public ErrorDetail getErrorDetail(int statusCode, RetrofitError error) {
        RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();
        ErrorCode errorCode = ErrorCode.getCode(statusCode);

        ErrorDetail errorDetail = new ErrorDetail(statusCode,
                RemoteErrorHandler.getErrorString(String.valueOf(errorCode)),
                ErrorType.FATAL_MODAL, error);

        // For a 422 the default built above is discarded, and for every other status it is
        // returned unchanged.
        if (ErrorCode.CODE_422.equals(errorCode)) {
            String reason = ErrorDetailWrapper.getErrorDetails(error).getReason();
            errorDetail = new ErrorDetail(statusCode, RemoteErrorHandler.getErrorString(reason),
                    errorHandler.getErrorType(reason), error);
        }

        return errorDetail;
    }
}
