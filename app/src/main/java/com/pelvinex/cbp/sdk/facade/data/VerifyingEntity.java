/*
 * One half of a CvmMode, paired with a VerifyingType.
 */
package com.pelvinex.cbp.sdk.facade.data;

/** Who verified the cardholder. */
public enum VerifyingEntity {
    MOBILE_APP,
    VERIFIED_MOBILE_DEVICE
}
