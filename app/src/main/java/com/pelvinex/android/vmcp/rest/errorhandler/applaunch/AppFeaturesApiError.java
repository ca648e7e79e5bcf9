/*
 * Maps a failed app-features request to an ErrorDetail, defaulting to the CODE_500 message shown
 * as FATAL_MODAL. For 403 and 404 it parses the error body as an AppDeviceError. When that has a
 * response status with a non-empty reason, both message and type are replaced with the ones
 * RemoteErrorHandler gives for that reason. Every other status keeps the default, as does any 403
 * or 404 without a usable reason.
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

public class AppFeaturesApiError implements ApiError {

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

		ErrorCode code = ErrorCode.getCode(errorCode);

		RemoteErrorHandler remoteErrorHandler = VmcpApplication
				.getRemoteErrorHandler();

		String defaultMessage = RemoteErrorHandler
				.getErrorString(String.valueOf(ErrorCode.CODE_500));

		ErrorDetail errDetails = new ErrorDetail(errorCode, defaultMessage,
				ErrorType.FATAL_MODAL, cause);

		// Only the reason is consulted here, never the response-status code.
		if (ErrorCode.CODE_403.equals(code) || ErrorCode.CODE_404.equals(code)) {

			AppDeviceError appDeviceError = AppDeviceError
					.getAppDeviceError(cause);

			if (appDeviceError != null
					&& appDeviceError.getResponseStatus() != null) {

				String errorReason = appDeviceError.getResponseStatus()
						.getReason();

				if (!TextUtils.isEmpty(errorReason)) {

					String defaultReasonMessage = RemoteErrorHandler
							.getErrorString(errorReason);

					ErrorType defaultReasonError = remoteErrorHandler
							.getErrorType(errorReason);

					errDetails = new ErrorDetail(errorCode,
							defaultReasonMessage, defaultReasonError, cause);

				}
			}
		}

		return errDetails;
	}

}
