/*
 * Maps card status strings to constants: fromValue resolves a string to its constant, and value()
 * gives the string back.
 */
package com.pelvinex.android.common.rest.model.enums;

/**
 * Card Status
 */
public enum CardStatusType {

    CARD_RESUME ("0"),
    CARD_ISSUED ("2"),
    CARD_SUSPEND ("3"),
    CARD_ISSUER_SUSPENDED ("4"),
    CARD_EXPIRED ("7"),
    CARD_DEBIT_ACTIVE ("OK"),
    USER_DEFINED ( "User Defined"),
    OTHER("-1");

    private final String value;

    CardStatusType(String value) {
        this.value = value;
    }

    public final String value() {
        return value;
    }

    public static CardStatusType fromValue(String displayAttribute){
        for (CardStatusType w : values()) {
            // Matching ignores case, so "ok" yields CARD_DEBIT_ACTIVE; null, or any string that
            // matches no constant, falls through to OTHER.
            if (w.value.equalsIgnoreCase(displayAttribute)) {
                return w;
            }
        }
        return OTHER;
    }
}
