/*
 * Built from an error type alone, so its CbpError uses the type's message and SDK_EXCEPTION.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** The token key is missing or names no stored token. */
public class TokenKeyInvalidException extends VisaPaymentSDKException {
    public TokenKeyInvalidException(SDKErrorType errorType) {
        super(errorType);
    }
}
