/*
 * Verification kinds, each with the type string that value() returns; for example LONG gives
 * "OTP_LONG".
 */
package com.pelvinex.android.common.rest.model.common;

public enum OTVCType {
    LONG("OTP_LONG"),
    SHORT("OTP_SHORT"),
    PASSWORD("PASSWORD");

    private String type;

    OTVCType(String type) {
        this.type = type;
    }

    public final String value() {
        return this.type;
    }
}
