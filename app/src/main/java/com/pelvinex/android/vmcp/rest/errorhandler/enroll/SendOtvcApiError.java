/*
 * Maps every SendOtvc failure the same way: the message keyed by the status's ErrorCode, shown as
 * FATAL_MODAL, with no look at the response body.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.enroll;

import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class SendOtvcApiError implements ApiError {

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError cause) {

		ErrorCode code = ErrorCode.getCode(errorCode);

		RemoteErrorHandler remoteErrorHandler = VmcpApplication
				.getRemoteErrorHandler();

		// The body is not read, so two failures with the same status produce the same message and
		// type.
		String errorMsg = RemoteErrorHandler.getErrorString(String.valueOf(code));
		ErrorType errorType = ErrorType.FATAL_MODAL;

		ErrorDetail errDetails = new ErrorDetail(errorCode, errorMsg,
				errorType, cause);
		return errDetails;
	}

}
