/*
 * Builds a CbpError from an SDKErrorType's code and fixed message plus a reason, always with an
 * empty detail.
 */
package com.pelvinex.cbp.sdk.facade.error;

/** Makes the CbpError that the SDK hands to the app for an error type and reason. */
public final class CBPErrorFactoryCommons {
    private CBPErrorFactoryCommons() {
    }

    public static CbpError error(SDKErrorType errorType, ReasonCode reasonCode) {
        return new CbpError(errorType.getCode(), errorType.getMessage(), reasonCode, "");
    }
}
