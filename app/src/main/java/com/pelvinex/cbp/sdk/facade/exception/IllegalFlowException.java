/*
 * Takes only an error type; the message and reason come from the base class defaults.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** A call came out of the order the SDK needs. */
public class IllegalFlowException extends VisaPaymentSDKException {
    public IllegalFlowException(SDKErrorType errorType) {
        super(errorType);
    }
}
