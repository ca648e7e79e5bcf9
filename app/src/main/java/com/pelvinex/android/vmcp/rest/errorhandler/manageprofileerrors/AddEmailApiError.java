/*
 * Turns a failed add email request into an ErrorDetail. On a 409, both the message and the type
 * come from the reason parsed out of the response body and looked up in the remote error handler.
 * Every other code gets the message keyed by its ErrorCode and is always shown as FATAL_MODAL.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.manageprofileerrors;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import retrofit.RetrofitError;

public class AddEmailApiError implements ApiError {
	private static final String TAG = AddEmailApiError.class.getSimpleName();
	public AddEmailApiError(){

	}

	@Override
	public ErrorDetail getErrorDetail(int errorCode, RetrofitError retrofitError) {

		ErrorCode errorCodeString = ErrorCode.getCode(errorCode);

		RemoteErrorHandler errorHandler= VmcpApplication.getRemoteErrorHandler();

		ErrorDetail errorDetail=null;
		//On a conflict, the message and type come from the reason sent by the back end
		if (ErrorCode.CODE_409.equals(errorCodeString)) {
			ErrorDetailWrapper detailWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);
			String reason = detailWrapper.getReason();
			Log.i(TAG, "reason: " + reason);
			// The same reason string is the key for both the message and the display type.
			errorDetail= new ErrorDetail(errorCode, RemoteErrorHandler.getErrorString(reason), errorHandler.getErrorType(reason), retrofitError);

		} else {

			// The key is String.valueOf of the ErrorCode constant, so the handler's strings must
			// be stored under that form, not the raw int.
			String errorString = RemoteErrorHandler.getErrorString(String.valueOf(errorCodeString));

			errorDetail= new ErrorDetail(errorCode, errorString, ErrorType.FATAL_MODAL, retrofitError);
		}

		return errorDetail;
	}
}
