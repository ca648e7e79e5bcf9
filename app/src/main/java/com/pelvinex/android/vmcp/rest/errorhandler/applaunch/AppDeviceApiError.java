/*
 * Turns a failed app-device request into an ErrorDetail. It starts from the message stored under
 * the CODE_500 key, shown as FATAL_MODAL. Only a 403 response is inspected further: the
 * AppDeviceError parsed from the Retrofit error supplies a response-status code, and then a
 * non-empty reason. Each of these in turn replaces the message and type with the ones
 * RemoteErrorHandler gives for it. Any other status keeps FATAL_MODAL but takes the message keyed
 * by that status's ErrorCode.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.applaunch;

import android.text.TextUtils;

import com.pelvinex.android.common.rest.model.error.AppDeviceError;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class AppDeviceApiError implements ApiError {

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

		RemoteErrorHandler remoteErrorHandler = VmcpApplication
				.getRemoteErrorHandler();

		ErrorCode code = ErrorCode.getCode(errorCode);

		// Fallback message that stays when a 403 body yields no AppDeviceError or no response
		// status.
		String errorMessage = RemoteErrorHandler
				.getErrorString(String.valueOf(ErrorCode.CODE_500));

		ErrorDetail errDetails = new ErrorDetail(errorCode, errorMessage,
				ErrorType.FATAL_MODAL, cause);

		if (ErrorCode.CODE_403.equals(code)) {
			AppDeviceError appDeviceError = AppDeviceError
					.getAppDeviceError(cause);

			if (appDeviceError != null
					&& appDeviceError.getResponseStatus() != null) {

				String errorRespond = appDeviceError.getResponseStatus()
						.getCode();

				String defaultCodeMessage = RemoteErrorHandler
						.getErrorString(errorRespond);
				// The type comes from RemoteErrorHandler for this status code, so a 403 is not
				// necessarily shown as a modal.
				ErrorType defaultcodeError = remoteErrorHandler
						.getErrorType(errorRespond);

				errDetails = new ErrorDetail(errorCode, defaultCodeMessage,
						defaultcodeError, cause);

				String errorReason = appDeviceError.getResponseStatus()
						.getReason();

				// A non-empty reason overrides the detail built from the status code, so the
				// reason wins when both are present. A null or empty reason leaves the code-based
				// detail in place.
				if (!TextUtils.isEmpty(errorReason)) {

					String defaultReasonMessage = RemoteErrorHandler
							.getErrorString(errorReason);

					ErrorType defaultReasonError = remoteErrorHandler
							.getErrorType(errorReason);

					errDetails = new ErrorDetail(errorCode,
							defaultReasonMessage, defaultReasonError, cause);

				}
			}
		} else {
			// Keyed by the string form of the ErrorCode value rather than the raw integer.
			String defaultMessage = RemoteErrorHandler.getErrorString(String
					.valueOf(code));

			errDetails = new ErrorDetail(errorCode, defaultMessage,
					ErrorType.FATAL_MODAL, cause);
		}

		return errDetails;
	}

}
