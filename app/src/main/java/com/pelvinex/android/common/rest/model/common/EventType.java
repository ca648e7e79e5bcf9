/*
 * Event types paired with the string each one reports; some strings use spaces
 * (IDENTITY_VERIFICATION gives "IDENTITY VERIFICATION") while others keep underscores
 * (PHONE_VERIFICATION gives "PHONE_VERIFICATION"), so a name and its string can differ.
 */
package com.pelvinex.android.common.rest.model.common;

public enum EventType {
    ADD("ADD"),
    UPDATE("UPDATE"),
    DELETE("DELETE"),
    CHANGE_PASSWORD("CHANGE_PASSWORD"),
    RESET_PASSWORD("RESET_PASSWORD"),
    IDENTITY_VERIFICATION("IDENTITY VERIFICATION"),
    EMAIL_VERIFICATION("EMAIL VERIFICATION"),
    MOBILE_VERIFICATION("MOBILE VERIFICATION"),
    PHONE_VERIFICATION("PHONE_VERIFICATION"),
    CHALLENGE("CHALLENGE"),
    FORGOT_PASSWORD("FORGOT PASSWORD"),
    FORGOT_USERNAME("FORGOT USERNAME"),
    CARD_OWNER_VERIFICATION("CARD_OWNER_VERIFICATION");

    private String eventType;

    EventType(String eventType){
        this.eventType=eventType;
    }

    public String getEventType() {
        return eventType;
    }

}
