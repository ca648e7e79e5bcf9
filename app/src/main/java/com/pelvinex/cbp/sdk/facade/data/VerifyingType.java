/*
 * Passcode is the only type; CvmMode pairs it with a VerifyingEntity.
 */
package com.pelvinex.cbp.sdk.facade.data;

/** How the cardholder was verified. */
public enum VerifyingType {
    PASSCODE
}
