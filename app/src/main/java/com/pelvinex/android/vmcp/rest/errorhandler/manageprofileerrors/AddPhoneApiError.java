/*
 * Builds the ErrorDetail for a failed add phone request along two paths. On 409, the back end's
 * reason selects both the message and the type. Otherwise, the message is keyed by the ErrorCode
 * and the type is fixed at FATAL_MODAL.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class AddPhoneApiError implements ApiError {
    public AddPhoneApiError() {

    }

    @Override
    public ErrorDetail getErrorDetail(int errorCode, RetrofitError retrofitError) {

        ErrorCode errorCodeString = ErrorCode.getCode(errorCode);

        RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();

        // Both branches assign it, so the null start value is never returned.
        ErrorDetail errorDetail = null;
        //On a conflict, the message and type come from the reason sent by the back end
        if (ErrorCode.CODE_409.equals(errorCodeString)) {
            ErrorDetailWrapper detailWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);
            String reason = detailWrapper.getReason();
            // The reason drives both lookups, and no check for an empty reason is made before
            // using it.
            errorDetail = new ErrorDetail(errorCode, RemoteErrorHandler.getErrorString(reason), errorHandler.getErrorType(reason), retrofitError);

        } else {
            String errorString = RemoteErrorHandler.getErrorString(String.valueOf(errorCodeString));
            errorDetail = new ErrorDetail(errorCode, errorString, ErrorType.FATAL_MODAL, retrofitError);
        }

        return errorDetail;
    }
}
