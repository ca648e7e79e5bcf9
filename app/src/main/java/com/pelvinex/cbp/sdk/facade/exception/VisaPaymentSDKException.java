/*
 * Every constructor leads to the three-argument one, which takes the exception message from the
 * CbpError, so getMessage and the app-facing error text always match. It is unchecked, so callers
 * need not declare it.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/**
 * Base of the SDK's exceptions: carries the error type and the CbpError handed to the app.
 */
public class VisaPaymentSDKException extends RuntimeException {
    private final SDKErrorType errorType;
    private final CbpError cbpError;

    public VisaPaymentSDKException(SDKErrorType errorType) {
        this(errorType, errorType.getMessage());
    }

    public VisaPaymentSDKException(SDKErrorType errorType, String message) {
        // A custom message replaces the type's text, but the reason is fixed to SDK_EXCEPTION.
        this(errorType, new CbpError(errorType.getCode(), message, ReasonCode.SDK_EXCEPTION, ""), null);
    }

    public VisaPaymentSDKException(SDKErrorType errorType, ReasonCode reasonCode) {
        this(errorType, reasonCode, "");
    }

    public VisaPaymentSDKException(SDKErrorType errorType, ReasonCode reasonCode, String detail) {
        this(errorType, new CbpError(errorType.getCode(), errorType.getMessage(), reasonCode, detail), null);
    }

    public VisaPaymentSDKException(SDKErrorType errorType, CbpError cbpError, Throwable cause) {
        // cbpError must not be null, because its message is read before anything else.
        super(cbpError.getErrorMessage(), cause);
        this.errorType = errorType;
        this.cbpError = cbpError;
    }

    public SDKErrorType getErrorType() {
        return errorType;
    }

    public CbpError getCbpError() {
        return cbpError;
    }
}
