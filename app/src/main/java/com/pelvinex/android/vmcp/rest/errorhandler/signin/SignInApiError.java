/*
 * Builds the ErrorDetail for a failed sign-in call. It first prepares a fallback detail from the
 * 500 string and type, then parses the error body. For a 400 it takes the message and type from a
 * reason code found in the error description, else from the error field, else a generic message.
 * For other statuses it uses the ErrorCode string and the type from errorMap. An exception while
 * parsing or building is logged, and the fallback is returned.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.signin;

import android.text.TextUtils;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.utils.Log;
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

public class SignInApiError implements ApiError {
    private static final String TAG = SignInApiError.class.getSimpleName();

    /**
     * Status-to-type table read by getErrorTypeForCode. A code with no entry falls back to
     * FATAL_MESSAGE.
     */
    private static Map<ErrorCode, ErrorType> errorMap = new HashMap<>();

    static {
        errorMap = new HashMap<>();
        errorMap.put(ErrorCode.CODE_401, ErrorType.FATAL_MESSAGE_SIGN_IN);
        errorMap.put(ErrorCode.CODE_403, ErrorType.FATAL_MODAL_SIGNOUT);
        errorMap.put(ErrorCode.CODE_404, ErrorType.FATAL_MESSAGE_SIGN_IN);
        errorMap.put(ErrorCode.CODE_405, ErrorType.FATAL_MESSAGE_SIGN_IN);
        errorMap.put(ErrorCode.CODE_409, ErrorType.FATAL_MESSAGE_SIGN_IN);
        errorMap.put(ErrorCode.CODE_500, ErrorType.FATAL_MODAL);
    }

    /**
     * getErrorDetail
     *
     * @param statusCode Rest call Http status code
     * @param error Rest call Error
     * @return ErrorDetail
     */
    @Override
    public ErrorDetail getErrorDetail(int statusCode, RetrofitError error) {
        RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();
        ErrorDetail errorDetail;
        //Default to generic error
        ErrorCode errorCode500 = ErrorCode.CODE_500;
        // Built before parsing so that a failure in the try block still returns a detail. It
        // carries the message keyed by the 500 code and FATAL_MODAL from errorMap, while
        // statusCode keeps the real value.
        errorDetail = new ErrorDetail(statusCode,
                RemoteErrorHandler.getErrorString(String.valueOf(errorCode500)),
                getErrorTypeForCode(errorCode500), error);
        ErrorCode errorCode = ErrorCode.getCode(statusCode);
        try {
            // If the wrapper is null, the getters below throw, and the catch keeps the fallback.
            ErrorDetailWrapper errorDetailWrapper = ErrorDetailWrapper.getErrorDetails(error);
            String errorDescription = errorDetailWrapper.getErrorDescription();
            String errorStr = errorDetailWrapper.getError();

            if (ErrorCode.CODE_400.equals(errorCode)) {
                // ICM_1006 is tested before ICM_1025, and matching is by substring, so a
                // description containing both picks ICM_1006. The reason code's value keys both
                // the message and, through RemoteErrorHandler, the type.
                if (!TextUtils.isEmpty(errorDescription)
                        && errorDescription.contains((ReasonCode.ICM_1006.value()))) {
                    errorDetail = new ErrorDetail(statusCode,
                            RemoteErrorHandler
                                    .getErrorString(ReasonCode.ICM_1006.value()),
                            errorHandler.getErrorType(ReasonCode.ICM_1006.value()), error);
                } else if (!TextUtils.isEmpty(errorDescription)
                        && errorDescription.contains((ReasonCode.ICM_1025.value()))) {
                    errorDetail = new ErrorDetail(statusCode,
                            RemoteErrorHandler
                                    .getErrorString(ReasonCode.ICM_1025.value()),
                            errorHandler.getErrorType(ReasonCode.ICM_1025.value()), error);
                } else if (errorStr != null) {
                    // When the description holds neither reason code, the error field keys both
                    // lookups instead.
                    errorDetail = new ErrorDetail(statusCode,
                            RemoteErrorHandler.getErrorString(errorStr),
                            errorHandler.getErrorType(errorStr), error);
                } else { //Invalid error body
                    // The body gave neither a known reason nor an error field, so a generic
                    // message with FATAL_MESSAGE is used.
                    errorDetail = new ErrorDetail(statusCode,
                            RemoteErrorHandler.getGenericErrorString(),
                            ErrorType.FATAL_MESSAGE, error);
                }
            } else {
                // For a non-400 status, a 403 gives FATAL_MODAL_SIGNOUT from errorMap, and any
                // status whose code is absent from the map gives FATAL_MESSAGE.
                errorDetail = new ErrorDetail(statusCode,
                        RemoteErrorHandler.getErrorString(String.valueOf(errorCode)),
                        getErrorTypeForCode(errorCode), error);
            }
        } catch (Exception e) {
            // Only the message is logged. errorDetail still holds the fallback, because each
            // branch assigns it only after all its arguments have been built.
            Log.e(TAG, e.getMessage());
        }

        return errorDetail;
    }

    /**
     * Returns the mapped type for the code, defaulting to FATAL_MESSAGE when errorMap has no entry
     * for it.
     */
    private ErrorType getErrorTypeForCode(ErrorCode errorCode) {
        if (errorMap.containsKey(errorCode)) {
            return errorMap.get(errorCode);
        } else {
            return ErrorType.FATAL_MESSAGE;
        }
    }
}
