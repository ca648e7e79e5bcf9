package com.pelvinex.cbp.mpqr.facade;

/**
 * Why a merchant QR code could not be read.
 */
public enum MpqrErrorType {
    /** A tag or length field is not a number. */
    INVALID_MPQR_FORMAT,
    /** A length runs past the end of the code. */
    OUT_OF_BOUNDS
}
