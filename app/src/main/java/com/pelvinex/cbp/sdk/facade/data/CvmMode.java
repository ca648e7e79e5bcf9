/*
 * Immutable pair of verifying entity and verifying type, fixed at construction. Neither value is
 * checked, so either may be null. Changing the mode means building a new object.
 */
package com.pelvinex.cbp.sdk.facade.data;

/**
 * The cardholder verification the app performs before a payment: who verifies and how. The SDK
 * keeps it as JSON in its preferences.
 */
public class CvmMode {
    private final VerifyingEntity verifyingEntity;
    private final VerifyingType verifyingType;

    public CvmMode(VerifyingEntity verifyingEntity, VerifyingType verifyingType) {
        this.verifyingEntity = verifyingEntity;
        this.verifyingType = verifyingType;
    }

    public VerifyingEntity getVerifyingEntity() {
        return verifyingEntity;
    }

    public VerifyingType getVerifyingType() {
        return verifyingType;
    }
}
