/*
 * Immutable error value carried by VisaPaymentSDKException and ApduResponse. The code and message
 * come from an SDKErrorType. CBPErrorFactoryCommons passes an empty detail instead of null, while
 * the exception constructors pass whatever detail they receive.
 */
package com.pelvinex.cbp.sdk.facade.error;

/**
 * An SDK error as handed to the app: a numeric code, its message, the reason and any detail.
 */
public class CbpError {
    private final int errorCode;
    private final String errorMessage;
    private final ReasonCode reasonCode;
    private final String detail;

    public CbpError(int errorCode, String errorMessage, ReasonCode reasonCode, String detail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.reasonCode = reasonCode;
        this.detail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public String getDetail() {
        return detail;
    }
}
