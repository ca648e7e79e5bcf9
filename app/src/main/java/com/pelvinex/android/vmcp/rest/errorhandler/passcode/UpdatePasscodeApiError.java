/*
 * Turns a failed passcode-update REST call into an ErrorDetail that pairs the status code with a
 * display string and an ErrorType. A 400 response is classified by the reason text read from its
 * error body. That reason picks both the message and, through the application's
 * RemoteErrorHandler, the type. Any other status takes the string keyed by its ErrorCode text,
 * with FATAL_MODAL as the type.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.passcode;

import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class UpdatePasscodeApiError implements ApiError {
    private static Map<ErrorCode, ErrorType> errorTypeMap = new HashMap<>();

    static {
        errorTypeMap.put(ErrorCode.CODE_400, ErrorType.FATAL_MODAL);
        errorTypeMap.put(ErrorCode.CODE_500, ErrorType.FATAL_MODAL);
    }

    @Override
    public ErrorDetail getErrorDetail(int statusCode, RetrofitError error) {
        ErrorDetail errorDetail;

        RemoteErrorHandler errorHandler = VmcpApplication.getRemoteErrorHandler();
        ErrorCode errorCode = ErrorCode.getCode(statusCode);
        // Only a 400 is classified by its body. The same reason string keys both the message
        // lookup and the type lookup, so when the body yields no wrapper both lookups receive the
        // empty string from extractReason.
        if (ErrorCode.CODE_400.equals(errorCode)) {
            String reason = extractReason(error);
            errorDetail = new ErrorDetail(statusCode, RemoteErrorHandler.getErrorString(reason),
                    errorHandler.getErrorType(reason), error);
        } else {
            errorDetail = new ErrorDetail(statusCode,
                    RemoteErrorHandler.getErrorString(String.valueOf(errorCode)),
                    ErrorType.FATAL_MODAL, error);
        }

        return errorDetail;
    }

    /**
     * Returns the reason from the parsed error body, or an empty string when getErrorDetails
     * yields null, so getErrorDetail never passes null into the lookups.
     */
    private String extractReason(RetrofitError error) {
        ErrorDetailWrapper errorDetailWrapper = ErrorDetailWrapper.getErrorDetails(error);
        if (null != errorDetailWrapper) {
            return errorDetailWrapper.getReason();
        }
        return "";
    }
}
