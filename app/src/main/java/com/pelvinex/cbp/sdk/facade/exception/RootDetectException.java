/*
 * Always reports SDK_NOT_USABLE_EXCEPTION, code 1003, with the default reason, and takes no
 * arguments.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** The device is rooted, so the SDK will not run. */
public class RootDetectException extends VisaPaymentSDKException {
    public RootDetectException() {
        super(SDKErrorType.SDK_NOT_USABLE_EXCEPTION);
    }
}
