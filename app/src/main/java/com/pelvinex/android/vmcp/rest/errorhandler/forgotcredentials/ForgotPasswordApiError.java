/*
 * Maps forgot-password failures, defaulting to the CODE_500 message with
 * FATAL_MODAL_FORGOT_PASSWORD_FLOW. 409 and 422 use the message for the body's reason with that
 * same flow type. 400 uses the reason's message as FATAL_MESSAGE. Other statuses use the message
 * keyed by their ErrorCode with the flow type. The type is fixed per status here and never taken
 * from RemoteErrorHandler, and exceptions in the branches are logged and leave the default in
 * place.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class ForgotPasswordApiError implements ApiError {

    private static final String TAG = ForgotPasswordApiError.class.getSimpleName();

    @Override
    public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

        RemoteErrorHandler remoteErrorHandler = VmcpApplication.getRemoteErrorHandler();
        String errorMessage = RemoteErrorHandler.getErrorString(String.valueOf(ErrorCode.CODE_500));
        ErrorDetail errDetails = new ErrorDetail(errorCode, errorMessage,
                ErrorType.FATAL_MODAL_FORGOT_PASSWORD_FLOW, cause);
        ErrorCode code = ErrorCode.getCode(errorCode);
     
        Log.d(TAG, "http error code is: " + code);
        try {
            if (ErrorCode.CODE_409.equals(code)
                    || ErrorCode.CODE_422.equals(code)) {
                ErrorDetailWrapper errObj = ErrorDetailWrapper.getErrorDetails(cause);
                String reasonCode = errObj.getReason();
                errDetails = new ErrorDetail(errorCode, RemoteErrorHandler.getErrorString(reasonCode), ErrorType.FATAL_MODAL_FORGOT_PASSWORD_FLOW, cause);
            } else if(ErrorCode.CODE_400.equals(code)) {
            	ErrorDetailWrapper errObj = ErrorDetailWrapper.getErrorDetails(cause);
                String reasonCode = errObj.getReason();
            	errDetails = new ErrorDetail(errorCode, RemoteErrorHandler.getErrorString(reasonCode), ErrorType.FATAL_MESSAGE, cause);
            } else {
                errDetails = new ErrorDetail(errorCode, RemoteErrorHandler.getErrorString(String.valueOf(code)), ErrorType.FATAL_MODAL_FORGOT_PASSWORD_FLOW, cause);
            }
        } catch (Exception e) {
                // errDetails is reassigned only as the last step of each branch, so after a caught
                // exception it still holds the CODE_500 default.
                Log.e(TAG, e.getMessage());
        }

        return errDetails;
    }
}
