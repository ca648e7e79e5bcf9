/*
 * Starts from the generic 500 message with type FATAL_MESSAGE and refines it from the response. On
 * 409, that default is replaced only when the body's reason is non-empty, and the reason then keys
 * both the message and the type. Any other code keys both its message and its type by its
 * ErrorCode's string form through the remote error handler.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors;

import android.text.TextUtils;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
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
public class ChangeEmailApiError implements ApiError {

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError retrofitError) {
		RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();
		String errorString = RemoteErrorHandler.getErrorString(String.valueOf(ErrorCode.CODE_500));
		ErrorType errorType=ErrorType.FATAL_MESSAGE;
		// This fallback detail is returned unchanged for a 409 whose reason is null or empty.
		ErrorDetail errorDetail = new ErrorDetail(errorCode, errorString, errorType, retrofitError);
		ErrorCode errorCodeString = ErrorCode.getCode(errorCode);
		if (ErrorCode.CODE_409.equals(errorCodeString)) {

			ErrorDetailWrapper detailWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);

			String reason = detailWrapper.getReason();
			if (!TextUtils.isEmpty(reason)) {

				errorString = RemoteErrorHandler.getErrorString(reason);
				errorType = errorHandler.getErrorType(reason);
				errorDetail = new ErrorDetail(errorCode, errorString, errorType, retrofitError);
			}

		} else {					
			errorString = RemoteErrorHandler.getErrorString(String.valueOf(errorCodeString));
			// Here the type also comes from the remote handler, not from a fixed value or a local
			// map.
			errorType = errorHandler.getErrorType(String.valueOf(errorCodeString));  
			errorDetail = new ErrorDetail(errorCode, errorString, errorType, retrofitError);
		}

		return errorDetail;
	}
}
