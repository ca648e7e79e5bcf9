/*
 * Maps failures of verifying the forgot-password OTP. The error body is parsed up front, but its
 * reason is read only for 400 and 403. A 400 shows the reason's message as FATAL_MESSAGE, and a
 * 403 shows it as FATAL_MODAL_FORGOT_PASSWORD_FLOW. Other statuses use the message keyed by their
 * ErrorCode as FATAL_MESSAGE.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class ForgotPasswordVerifyOtpApiError implements ApiError {

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

		RemoteErrorHandler remoteErrorHandler = VmcpApplication
				.getRemoteErrorHandler();

		ErrorCode code = ErrorCode.getCode(errorCode);

		ErrorDetail errDetails;

		// Parsed before the status check, so the body is read even for statuses that ignore it.
		ErrorDetailWrapper errObj = ErrorDetailWrapper.getErrorDetails(cause);
		String reasonCode;

		if (ErrorCode.CODE_400.equals(code)) {
			reasonCode = errObj.getReason();
			errDetails = new ErrorDetail(errorCode,
					RemoteErrorHandler.getErrorString(reasonCode),
					ErrorType.FATAL_MESSAGE, cause);
		} else if (ErrorCode.CODE_403.equals(code)) {
			reasonCode = errObj.getReason();
			errDetails = new ErrorDetail(errorCode,
					RemoteErrorHandler.getErrorString(reasonCode),
					ErrorType.FATAL_MODAL_FORGOT_PASSWORD_FLOW, cause);
		} else {
			errDetails = new ErrorDetail(errorCode,
					RemoteErrorHandler.getErrorString(String.valueOf(code)),
					ErrorType.FATAL_MESSAGE, cause);
		}

		return errDetails;
	}
}
