/*
 * The second constructor takes a CbpError built by the caller, whose message becomes the exception
 * message, instead of deriving one from the type.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** The SDK and its native library versions do not fit together. */
public class InvalidVersionException extends VisaPaymentSDKException {
    public InvalidVersionException(SDKErrorType errorType) {
        super(errorType);
    }

    public InvalidVersionException(SDKErrorType errorType, CbpError cbpError) {
        super(errorType, cbpError, null);
    }
}
