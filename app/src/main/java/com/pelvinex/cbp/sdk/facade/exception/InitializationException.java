/*
 * Carries only the error type, so its CbpError has the SDK_EXCEPTION reason.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** The SDK could not be set up. */
public class InitializationException extends VisaPaymentSDKException {
    public InitializationException(SDKErrorType errorType) {
        super(errorType);
    }
}
