/*
 * Turns a failed add or edit card request into an ErrorDetail holding a message and a display
 * type. The detail starts as the generic 500 message with the type errorMap gives CODE_500. For
 * 409, 422 and 403 that default is replaced only when the response body yields a non-empty reason,
 * which then keys both the message and the type in the remote error handler. Any other code takes
 * its message from its own ErrorCode and its type from errorMap, falling back to FATAL_MESSAGE.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.managecarderrors;

import android.text.TextUtils;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class AddEditCardApiError implements ApiError {

	private static final String TAG = AddEditCardApiError.class.getSimpleName();
	/**
	 * Per-code display types, filled once at class load and only read afterwards.
	 */
	private static Map<ErrorCode, ErrorType> errorMap = new HashMap<ErrorCode, ErrorType>();
	
	static{
		 errorMap.put(ErrorCode.CODE_400, ErrorType.FATAL_MODAL);
		 errorMap.put(ErrorCode.CODE_401, ErrorType.FATAL_MODAL);
		 errorMap.put(ErrorCode.CODE_403, ErrorType.FATAL_MODAL);
		 errorMap.put(ErrorCode.CODE_404, ErrorType.FATAL_MODAL);
		 errorMap.put(ErrorCode.CODE_405, ErrorType.FATAL_MODAL);
		 errorMap.put(ErrorCode.CODE_409, ErrorType.FATAL_MESSAGE);
		 errorMap.put(ErrorCode.CODE_500, ErrorType.FATAL_MODAL);
	}
	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError retrofitError) {

		RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();
		
		ErrorCode errorCodeString = ErrorCode.getCode(errorCode);
		
		// This default survives when a reason-driven code arrives without a usable reason.
		String errorString = RemoteErrorHandler.getErrorString(String.valueOf(ErrorCode.CODE_500));
		ErrorType errorType= errorMap.get(ErrorCode.CODE_500);
		
		ErrorDetail errorDetail = new ErrorDetail(errorCode, errorString, errorType, retrofitError);

		// Putting the constant first means a null code compares false instead of throwing.
		if (ErrorCode.CODE_409.equals(errorCodeString) || ErrorCode.CODE_422.equals(errorCodeString) || ErrorCode.CODE_403.equals(errorCodeString)) {

			String reason = extractReason(retrofitError);

			if (!TextUtils.isEmpty(reason)) {
				errorString = RemoteErrorHandler.getErrorString(reason);
				errorType = errorHandler.getErrorType(reason);
				errorDetail = new ErrorDetail(errorCode, errorString,errorType, retrofitError);
				Log.d(TAG, "AddEdit card failed, reason:" + reason);
			}

		} else {					
			errorString = RemoteErrorHandler.getErrorString(String.valueOf(errorCodeString));
			
			if(errorMap.containsKey(errorCodeString))
				errorType = errorMap.get(errorCodeString);
			else
				errorType = ErrorType.FATAL_MESSAGE;
			errorDetail = new ErrorDetail(errorCode, errorString,errorType, retrofitError);
		}

		return errorDetail;
	}

	/**
	 * Returns an empty string instead of null when the body yields no wrapper, so the caller's
	 * isEmpty check covers both a missing wrapper and an empty reason.
	 */
	private String extractReason(RetrofitError retrofitError) {
		ErrorDetailWrapper detailWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);
		if (detailWrapper == null) {
			return "";
		}
		return detailWrapper.getReason();
	}
}
