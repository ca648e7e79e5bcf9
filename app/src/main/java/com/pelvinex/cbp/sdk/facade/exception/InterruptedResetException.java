/*
 * Unlike the single-type exceptions, it takes an explicit reason and optionally a detail string,
 * which ends up in CbpError.getDetail. The two-argument form uses an empty detail.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** A reset of the SDK's keys, files or database stopped part way. */
public class InterruptedResetException extends VisaPaymentSDKException {
    public InterruptedResetException(SDKErrorType errorType, ReasonCode reasonCode) {
        super(errorType, reasonCode, "");
    }

    public InterruptedResetException(SDKErrorType errorType, ReasonCode reasonCode, String detail) {
        super(errorType, reasonCode, detail);
    }
}
