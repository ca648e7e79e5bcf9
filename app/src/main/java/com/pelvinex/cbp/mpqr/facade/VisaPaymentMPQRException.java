/*
 * Unchecked, so callers are not forced to catch it; the message is the error type's constant name,
 * such as "OUT_OF_BOUNDS".
 */
package com.pelvinex.cbp.mpqr.facade;

/**
 * Thrown when a merchant QR code cannot be parsed.
 */
public class VisaPaymentMPQRException extends RuntimeException {

    private final MpqrErrorType errorType;

    public VisaPaymentMPQRException(MpqrErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }

    public MpqrErrorType getErrorType() {
        return errorType;
    }
}
