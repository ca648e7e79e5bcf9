/*
 * Verification event names with display strings that use spaces where the constant names use
 * underscores.
 */
package com.pelvinex.android.common.rest.model.common;

public enum OTVCEventType {
    IDENTITY_VERIFICATION("IDENTITY VERIFICATION"),
    EMAIL_VERIFICATION("EMAIL VERIFICATION"),
    MOBILE_VERIFICATION("MOBILE VERIFICATION"),
    CHALLENGE("CHALLENGE"),
    FORGOT_PASSWORD("FORGOT PASSWORD"),
    FORGOT_USERNAME("FORGOT USERNAME");

    private String eventType;

    OTVCEventType(String eventType){
        this.eventType=eventType;
    }

    public final String getEventType(){
        return this.eventType;
    }
    /**
     * Maps a constant name to its display string, so "FORGOT_USERNAME" gives "FORGOT USERNAME";
     * the match is case-sensitive and an unknown name throws IllegalArgumentException.
     */
    public static String toString(String type) {
        for (OTVCEventType otvcType: values()) {
            if (type.equals(otvcType.name())) {
                return otvcType.getEventType();
            }
        }
        throw new IllegalArgumentException(type);
    }
}
