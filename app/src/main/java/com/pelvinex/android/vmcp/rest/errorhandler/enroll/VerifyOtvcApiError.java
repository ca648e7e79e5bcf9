/*
 * Maps failures of OTVC verification. It prepares the CODE_500 message as FATAL_MODAL and returns
 * it at once when there is no Retrofit error. Otherwise it reads the error body: for 400 and 403
 * the body's error field picks message and type, and other statuses get the message keyed by their
 * ErrorCode as FATAL_MODAL. Any exception while parsing or looking up is logged, and the prepared
 * default is returned.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.enroll;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class VerifyOtvcApiError implements ApiError {

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

		RemoteErrorHandler remoteErrorHandler = VmcpApplication
				.getRemoteErrorHandler();

		ErrorCode code = ErrorCode.getCode(errorCode);

		String errorMessage = RemoteErrorHandler
				.getErrorString(String.valueOf(ErrorCode.CODE_500));

		ErrorDetail errDetails = new ErrorDetail(errorCode, errorMessage,
				ErrorType.FATAL_MODAL, cause);

		if (cause == null) {
			return errDetails;
		} else {
			try {
				ErrorDetailWrapper errObj = ErrorDetailWrapper
						.getErrorDetails(cause);
				// The lookup key is getError, not getReason as in the other mappings.
				String reasonCode = errObj.getError();
				if (ErrorCode.CODE_400.equals(code)
						|| ErrorCode.CODE_403.equals(code)) {
					errDetails = new ErrorDetail(errorCode, RemoteErrorHandler
							.getErrorString(reasonCode),
							remoteErrorHandler.getErrorType(reasonCode), cause);
				} else {

					errDetails = new ErrorDetail(errorCode, RemoteErrorHandler
							.getErrorString(String.valueOf(code)),
							ErrorType.FATAL_MODAL, cause);

				}

			} catch (Exception e) {
				// Each assignment in the try is the last step of its branch, so after a caught
				// exception errDetails still holds the CODE_500 default and the caller still
				// receives a detail.
				Log.e(VerifyOtvcApiError.class.getSimpleName(),
						"Error on Verify otvc - " + e.getMessage());
			}
		}

		return errDetails;
	}

}
