/*
 * Takes an explicit reason and always an empty detail, so its CbpError message is the type's fixed
 * message.
 */
package com.pelvinex.cbp.sdk.facade.exception;

import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;

/** A replenishment response carries values the token cannot take. */
public class InvalidInputForReplenishmentException extends VisaPaymentSDKException {
    public InvalidInputForReplenishmentException(SDKErrorType errorType, ReasonCode reasonCode) {
        super(errorType, reasonCode, "");
    }
}
