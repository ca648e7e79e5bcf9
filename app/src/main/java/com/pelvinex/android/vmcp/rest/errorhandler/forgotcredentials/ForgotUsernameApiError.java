/*
 * Maps forgot-username failures. A 404 takes the message for the body's reason, and its type is
 * FATAL_MESSAGE_FORGOT_USERNAME only when that reason equals ReasonCode.PROFILE_1016's value,
 * otherwise FATAL_MESSAGE. Every other status looks up its message by the raw integer status and
 * its type in a static table, falling back to FATAL_MESSAGE.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class ForgotUsernameApiError implements ApiError {

	/**
	 * Status-to-type table, filled once when the class loads and only read afterwards.
	 */
	private static Map<ErrorCode, ErrorType> errorMap = new HashMap<>();

	static {
		errorMap.put(ErrorCode.CODE_400, ErrorType.FATAL_MODAL);
		errorMap.put(ErrorCode.CODE_404, ErrorType.FATAL_MESSAGE);
		errorMap.put(ErrorCode.CODE_409, ErrorType.FATAL_MESSAGE);
		errorMap.put(ErrorCode.CODE_500, ErrorType.FATAL_MODAL);
	}

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

		ErrorCode code = ErrorCode.getCode(errorCode);

		ErrorDetail errDetails;

		ErrorDetailWrapper errObj = ErrorDetailWrapper.getErrorDetails(cause);
		String reasonCode;

		if (ErrorCode.CODE_404.equals(code)) {
			reasonCode = errObj.getReason();
			RemoteErrorHandler remoteErrorHandler = VmcpApplication
					.getRemoteErrorHandler();

			String errorMessage = remoteErrorHandler
					.getErrorString(reasonCode);
			// value().equals(reasonCode) is false for a null reason, which simply selects
			// FATAL_MESSAGE.
			ErrorType errorType = ReasonCode.PROFILE_1016.value()
					.equals(reasonCode) ? ErrorType.FATAL_MESSAGE_FORGOT_USERNAME
					: ErrorType.FATAL_MESSAGE;

			errDetails = new ErrorDetail(errorCode, errorMessage, errorType,
					cause);
		} else {
			RemoteErrorHandler remoteErrorHandler = VmcpApplication
					.getRemoteErrorHandler();

			// Keyed by the raw status as text, so a 409 looks up "409", rather than by
			// String.valueOf(code).
			String errorMessage = remoteErrorHandler
					.getErrorString(String.valueOf(errorCode));
			// Example: 400 gives FATAL_MODAL and 409 gives FATAL_MESSAGE, while 401, absent from
			// the table, falls back to FATAL_MESSAGE.
			ErrorType errorType = errorMap.containsKey(code) ? errorMap
					.get(code) : ErrorType.FATAL_MESSAGE;

			errDetails = new ErrorDetail(errorCode, errorMessage, errorType,
					cause);
		}

		return errDetails;
	}
}
