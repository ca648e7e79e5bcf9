/*
 * Status texts are the constant names, so renaming a constant changes what is stored and matched.
 */
package com.pelvinex.cbp.sdk.facade.data;

/**
 * A token's life-cycle status. The value is the status text the server sends and the SDK stores.
 */
public enum TokenStatus {
    ACTIVE,
    RESUME,
    SUSPENDED,
    OBSOLETE,
    DELETED,
    NOT_FOUND;

    public String getValue() {
        return name();
    }

    /** The status for a server or stored status text, ignoring case; null when there is none. */
    public static TokenStatus getTokenStatus(String value) {
        for (TokenStatus status : values()) {
            // equalsIgnoreCase is false for null, so a null text returns null. For example,
            // "active" maps to ACTIVE.
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }
}
