/*
 * Maps a failed partner-enroll call to an ErrorDetail whose string is looked up by the status
 * code's ErrorCode text and whose type is always FATAL_MODAL_SIGNOUT.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.signin;

import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class PartnerEnrollApiError implements ApiError {

    @Override
    public ErrorDetail getErrorDetail(int statusCode, RetrofitError error) {
        ErrorCode errorCode = ErrorCode.getCode(statusCode);
        VmcpApplication.getRemoteErrorHandler();
        // No branch depends on the status, so it changes only the message: a 400 and a 500 both
        // end in the same sign-out type.
        return new ErrorDetail(statusCode,
                RemoteErrorHandler.getErrorString(String.valueOf(errorCode)),
                ErrorType.FATAL_MODAL_SIGNOUT, error);
    }
}
