/*
 * Uses the type's fixed message and the SDK_EXCEPTION reason through the base single-argument
 * constructor.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** The device id is missing, malformed or already used. */
public class DeviceIDValidationException extends VisaPaymentSDKException {
    public DeviceIDValidationException(SDKErrorType errorType) {
        super(errorType);
    }
}
