/*
 * Error type only; the reason defaults to SDK_EXCEPTION and the message to the type's own.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** The token's status does not allow the call. */
public class InvalidTokenStateException extends VisaPaymentSDKException {
    public InvalidTokenStateException(SDKErrorType errorType) {
        super(errorType);
    }
}
