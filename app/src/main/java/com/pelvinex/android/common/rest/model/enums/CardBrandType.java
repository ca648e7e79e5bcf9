/*
 * Names the card brands as plain constants, with no attached codes or behavior.
 */
package com.pelvinex.android.common.rest.model.enums;

/**
 * Card Brand
 */
public enum CardBrandType {
    VISA,
    MCARD,
    DISC,
    AMEX,
    JCB,
    PROP
}
