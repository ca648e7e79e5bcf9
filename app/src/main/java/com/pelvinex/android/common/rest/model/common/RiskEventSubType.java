/*
 * Risk event subtypes, each tied to a mixed-case string used for lookups in both directions.
 */
package com.pelvinex.android.common.rest.model.common;

public enum RiskEventSubType {
    EMAIL("Email"),
    PHONE("Phone"),
    SSO("SSO"),
    AUTO_TAP("AutoTap"),
    STEP_UP("StepUp"),
    PASSWORD("Password"),
    ADD("Add"),
    UPDATE("Update"),
    PIN("Pin"),
    GET("Get"),
    ATTEMPT("Attempt"),
    VERIFY("Verify");

    private final String value;

    RiskEventSubType(final String value) {
        this.value = value;
    }

    public final String value() {
        return value;
    }

    /**
     * Looks up by that string, not by the constant name: "AutoTap" gives AUTO_TAP, while
     * "AUTO_TAP" or null throws IllegalArgumentException.
     */
    public static RiskEventSubType fromValue(String given) {
        for(RiskEventSubType riskEventSubType: values()) {
            if(riskEventSubType.value.equals(given)) {
                return riskEventSubType;
            }
        }
        throw new IllegalArgumentException(given);
    }
}
