/*
 * Maps a failed transaction-control call to an ErrorDetail, choosing the message and ErrorType by
 * HTTP status. A 409 or 422 with a non-empty server reason is resolved by that reason through the
 * application's remote error handler. Every other code is resolved by the code itself through a
 * static code-to-type table. Each ErrorDetail built here carries the real status code and the
 * original RetrofitError.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.vctc;

import android.text.TextUtils;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class TransactionControlApiError implements ApiError {

    /**
     * Filled once in the static block when the class loads. Codes absent from it, including a null
     * code, fall back to FATAL_MESSAGE in getErrorType.
     */
    private static Map<ErrorCode, ErrorType> errorMap;
    private static final String TAG = TransactionControlApiError.class.getSimpleName();

    static {
        errorMap = new HashMap<ErrorCode, ErrorType>();

        errorMap.put(ErrorCode.CODE_400, ErrorType.FATAL_MODAL);
        errorMap.put(ErrorCode.CODE_401, ErrorType.FATAL_MODAL);
        errorMap.put(ErrorCode.CODE_404, ErrorType.FATAL_MODAL);
        errorMap.put(ErrorCode.CODE_422, ErrorType.FATAL_MODAL);
        errorMap.put(ErrorCode.CODE_409, ErrorType.FATAL_MESSAGE);
        errorMap.put(ErrorCode.CODE_500, ErrorType.FATAL_MODAL);
    }

    @Override
    public ErrorDetail getErrorDetail(int httpStatusCode, RetrofitError retrofitError) {
        RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();
        ErrorCode errorCode = ErrorCode.getCode(httpStatusCode);
        // Default result built from the CODE_500 message and type, which is FATAL_MODAL from the
        // table. It survives only when a 409 or 422 arrives without a readable reason: a 422 whose
        // reason comes back empty keeps the 500 message but still reports status 422.
        ErrorDetail errorDetail = new ErrorDetail(httpStatusCode, RemoteErrorHandler
                .getErrorString(String.valueOf(ErrorCode.CODE_500)), getErrorType
                (ErrorCode.CODE_500), retrofitError);

        if (ErrorCode.CODE_409.equals(errorCode) || ErrorCode.CODE_422.equals(errorCode)) {
            String errorReason = getErrorReason(retrofitError);
            if (!TextUtils.isEmpty(errorReason)) {
                Log.i(TAG, "errorDescription: " + errorReason);
                errorDetail = new ErrorDetail(httpStatusCode, RemoteErrorHandler.getErrorString
                        (errorReason), errorHandler.getErrorType(errorReason), retrofitError);
            }
        } else {
            // Any other code, for example CODE_401, takes its message from the code's string form
            // and its type from the table, here FATAL_MODAL.
            errorDetail = new ErrorDetail(httpStatusCode, RemoteErrorHandler.getErrorString(String
                    .valueOf(errorCode)), getErrorType(errorCode), retrofitError);
        }
        return errorDetail;
    }

    private String getErrorReason(RetrofitError retrofitError) {
        ErrorDetailWrapper errorWrapper = ErrorDetailWrapper.getErrorDetails(retrofitError);

        return errorWrapper == null ? "" : errorWrapper.getReason();
    }

    private ErrorType getErrorType(ErrorCode errorCode) {
        ErrorType errorType = ErrorType.FATAL_MESSAGE;
        if (errorMap.containsKey(errorCode)) {
            errorType = errorMap.get(errorCode);
        }
        return errorType;
    }
}
