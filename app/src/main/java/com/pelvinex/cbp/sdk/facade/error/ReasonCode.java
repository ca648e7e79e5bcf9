/*
 * SDK_EXCEPTION is the reason used when a constructor is given none.
 */
package com.pelvinex.cbp.sdk.facade.error;

/**
 * The broad cause of an SDK error, reported with its error type.
 */
public enum ReasonCode {
    SDK_EXCEPTION,
    RESET_ERROR,
    INVALID_INPUT_ERROR,
    VERIFICATION_ERROR,
    REPLENISH_ERROR
}
