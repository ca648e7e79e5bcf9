/*
 * Builds the ErrorDetail for a failed locator request, always typed FATAL_MESSAGE, with the
 * message fetched from the remote error handler by the code's ErrorCode.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.locator;

import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class LocatorApiError implements ApiError {
    @Override
    public ErrorDetail getErrorDetail(int errorCode,
                                      RetrofitError retrofitError) {

        ErrorCode code = ErrorCode.getCode(errorCode);
        // The lookup key is the ErrorCode's string form, not the raw int.
        String errorMessage = VmcpApplication.getRemoteErrorHandler().getErrorString(String.valueOf(code));
        ErrorType errorType=ErrorType.FATAL_MESSAGE;
        return new ErrorDetail(errorCode, errorMessage, errorType, retrofitError);
    }
}
