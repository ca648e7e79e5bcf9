/*
 * Pairs verified and unverified states with the "Y" and "N" strings that dbValue returns.
 */
package com.pelvinex.android.common.rest.model.enums;

public enum VerificationStatus {

    VERIFIED("Y"),
    UNVERIFIED("N");

    private String dbValue;

    VerificationStatus(String value) {
        dbValue = value;
    }

    public final String dbValue() {
        return dbValue;
    }
}
