/*
 * Adds a native error code to the base exception. When it is built from a type and a reason, that
 * code is just the type's own code. The third constructor takes a ready CbpError and the native
 * code separately, so the two may differ.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** A key or cipher operation failed. */
public class CryptoException extends VisaPaymentSDKException {
    private final int nativeErrorCode;

    public CryptoException(SDKErrorType errorType, ReasonCode reasonCode) {
        this(null, errorType, reasonCode);
    }

    public CryptoException(Throwable cause, SDKErrorType errorType, ReasonCode reasonCode) {
        super(errorType, new CbpError(errorType.getCode(), errorType.getMessage(), reasonCode, ""), cause);
        this.nativeErrorCode = errorType.getCode();
    }

    public CryptoException(SDKErrorType errorType, CbpError cbpError, int nativeErrorCode) {
        super(errorType, cbpError, null);
        this.nativeErrorCode = nativeErrorCode;
    }

    public int getNativeErrorCode() {
        return nativeErrorCode;
    }
}
