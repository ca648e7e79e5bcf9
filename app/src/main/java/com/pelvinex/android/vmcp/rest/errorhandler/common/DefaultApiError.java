/*
 * Fallback mapping whose message ignores the status code. It uses the reason from the parsed error
 * body when that parses, or the generic error string otherwise, and takes the type from a flag
 * fixed at construction.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.common;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class DefaultApiError implements ApiError {

	/**
	 * When true, errors are reported as FINISH_ACTIVITY_ON_ERROR instead of DEFAULT; the
	 * no-argument constructor leaves it false.
	 */
	private boolean finishActivityOnError = false;

	public DefaultApiError() {
	}

	public DefaultApiError(boolean finishOnError) {
		finishActivityOnError = finishOnError;
	}

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

		ErrorDetailWrapper errObj = ErrorDetailWrapper.getErrorDetails(cause);

		String defaultMessage = RemoteErrorHandler.getGenericErrorString();

		// A null wrapper means the body could not be read as error details, so the generic string
		// stays.
		if (errObj != null) {
			defaultMessage = RemoteErrorHandler.getErrorString(errObj
					.getReason());
		}
		ErrorDetail errDetails = new ErrorDetail(errorCode, defaultMessage,
				finishActivityOnError ? ErrorType.FINISH_ACTIVITY_ON_ERROR
						: ErrorType.DEFAULT, cause);

		return errDetails;
	}
}
