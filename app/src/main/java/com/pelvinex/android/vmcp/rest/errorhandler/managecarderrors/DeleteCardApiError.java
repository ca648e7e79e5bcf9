/*
 * Turns a failed delete card request into an ErrorDetail whose message is looked up by the
 * ErrorCode's string form and whose type comes from errorMap.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.managecarderrors;

import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class DeleteCardApiError implements ApiError {
	/**
	 * Only 400 and 404 map to FATAL_MODAL; 409 and 500 map to FATAL_MESSAGE, as does any code that
	 * is not listed.
	 */
	private static Map<ErrorCode, ErrorType> errorMap;

	static {
		errorMap = new HashMap<ErrorCode, ErrorType>();
		errorMap.put(ErrorCode.CODE_400, ErrorType.FATAL_MODAL);
		errorMap.put(ErrorCode.CODE_404, ErrorType.FATAL_MODAL);
		errorMap.put(ErrorCode.CODE_409, ErrorType.FATAL_MESSAGE);
		errorMap.put(ErrorCode.CODE_500, ErrorType.FATAL_MESSAGE);
	}

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError retrofitError) {

		ErrorCode errorCodeString = ErrorCode.getCode(errorCode);

		String errorString = VmcpApplication.getRemoteErrorHandler().getErrorString(String.valueOf(errorCodeString));

		ErrorType errorType;
		// For example, 404 gives FATAL_MODAL, while 403 is absent from the map and gives
		// FATAL_MESSAGE.
		if (errorMap.containsKey(errorCodeString))
			errorType = errorMap.get(errorCodeString);
		else
			errorType = ErrorType.FATAL_MESSAGE;

		return new ErrorDetail(errorCode, errorString, errorType, retrofitError);

	}
}
