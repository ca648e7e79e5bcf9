/*
 * The second constructor replaces the type's fixed message with a custom one in both the exception
 * message and its CbpError.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** An argument is missing or out of range. */
public class InvalidInputException extends VisaPaymentSDKException {
    public InvalidInputException(SDKErrorType errorType) {
        super(errorType);
    }

    public InvalidInputException(SDKErrorType errorType, String message) {
        super(errorType, message);
    }
}
