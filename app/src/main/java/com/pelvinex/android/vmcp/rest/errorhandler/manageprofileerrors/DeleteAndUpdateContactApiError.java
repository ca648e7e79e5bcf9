package com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors;

import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

/**
 * This class is used to get the corresponding user facing error message
 * from the error description obtained from the back end
 *
 */
public class DeleteAndUpdateContactApiError implements ApiError {

	@Override
	public ErrorDetail getErrorDetail(int errorCode,
			RetrofitError retrofitError) {

		// The key is built from the int code directly, not through ErrorCode.getCode as in the
		// other handlers.
		String errorString = VmcpApplication.getRemoteErrorHandler().getErrorString(String.valueOf(errorCode));
		// Every delete or update failure is shown as FATAL_MODAL.
		ErrorType errorType=ErrorType.FATAL_MODAL;
		ErrorDetail errorDetail = new ErrorDetail(errorCode, errorString, errorType, retrofitError);

		return errorDetail;
	}
}
