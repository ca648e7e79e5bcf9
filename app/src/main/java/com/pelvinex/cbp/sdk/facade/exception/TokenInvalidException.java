/*
 * Error type only; the message and the SDK_EXCEPTION reason come from the base defaults.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** No such token, or it cannot be used. */
public class TokenInvalidException extends VisaPaymentSDKException {
    public TokenInvalidException(SDKErrorType errorType) {
        super(errorType);
    }
}
