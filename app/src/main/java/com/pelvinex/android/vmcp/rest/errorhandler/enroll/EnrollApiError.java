/*
 * Maps enrollment failures to ErrorDetail. For 400, 403 and 409 the reason from the parsed error
 * body selects both message and type through RemoteErrorHandler. Any other status gets the message
 * keyed by its ErrorCode and is shown as FATAL_MESSAGE.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.enroll;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class EnrollApiError implements ApiError {

    @Override
    public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {
        RemoteErrorHandler remoteErrorHandler = VmcpApplication.getRemoteErrorHandler();
        ErrorCode code = ErrorCode.getCode(errorCode);
        String errorMsg;
        ErrorType errorType;
        ErrorDetail errDetails;
        // For these three statuses the display type also comes from the reason, so two 400
        // responses with different reasons can be shown differently.
        if (ErrorCode.CODE_400.equals(code) || ErrorCode.CODE_403.equals(code) || ErrorCode.CODE_409.equals(code)) {

            ErrorDetailWrapper errObj = ErrorDetailWrapper.getErrorDetails(cause);
            String reasonCode = errObj.getReason();

            errorMsg = RemoteErrorHandler.getErrorString(reasonCode);
            errorType = remoteErrorHandler.getErrorType(reasonCode);

            errDetails = new ErrorDetail(errorCode, errorMsg, errorType, cause);
        } else {
            // Keyed by the ErrorCode's string form, not the raw integer; for example, a 500 looks
            // up String.valueOf(ErrorCode.CODE_500).
            errorMsg = RemoteErrorHandler.getErrorString(String.valueOf(code));
            errorType = ErrorType.FATAL_MESSAGE;
            errDetails = new ErrorDetail(errorCode, errorMsg, errorType, cause);
        }
        return errDetails;
    }
}
