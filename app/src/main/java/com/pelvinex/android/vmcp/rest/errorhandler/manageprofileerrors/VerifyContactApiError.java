/*
 * Resolves the error shown after a failed contact verification. A FATAL_MODAL detail with the
 * generic 500 message is built first and returned as is when there is no RetrofitError or when
 * reading the body throws. For 400 and 403, the body's reason keys both the message and the type.
 * Other codes use their ErrorCode's message with FATAL_MODAL.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

/**
 * This class is used to get the corresponding user facing error message
 * from the error description obtained from the back end
 *
 */
public class VerifyContactApiError implements ApiError {

    @Override
    public ErrorDetail getErrorDetail(int errorCode, RetrofitError retrofitError) {

        RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();


        ErrorCode errorCodeString = ErrorCode.getCode(errorCode);

        ErrorDetail errorDetail = null;
        String errorString = RemoteErrorHandler.getErrorString(String.valueOf(ErrorCode.CODE_500));
        ErrorType errorType = ErrorType.FATAL_MODAL;
        errorDetail = new ErrorDetail(errorCode, errorString, errorType, retrofitError);
        // Without a RetrofitError there is no body to read a reason from.
        if (retrofitError == null) {
            return errorDetail;
        }
        try {
            ErrorDetailWrapper detailWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);
            // The reason is read before the code is checked, so if the wrapper lookup or getReason
            // throws, every code, not just 400 and 403, ends in the catch.
            String reason = detailWrapper.getReason();
            if (ErrorCode.CODE_400.equals(errorCodeString) || ErrorCode.CODE_403.equals(errorCodeString)) {

                errorString = RemoteErrorHandler.getErrorString(reason);
                errorType = errorHandler.getErrorType(reason);
                errorDetail = new ErrorDetail(errorCode, errorString, errorType, retrofitError);

            } else {
                errorString = RemoteErrorHandler.getErrorString(String.valueOf(errorCodeString));

                errorDetail = new ErrorDetail(errorCode, errorString, ErrorType.FATAL_MODAL, retrofitError);
            }
        } catch (Exception e) {
            // This only logs: errorDetail still holds the default, because each branch reassigns
            // it only after its lookups have returned.
            Log.e(VerifyContactApiError.class.getSimpleName(), e.getMessage());
        }

        return errorDetail;
    }
}
