/*
 * Three outcomes of a card check: eligible, not eligible or error.
 */
package com.pelvinex.android.vdca.carddetails.model;

public enum CardStatus {
    ELIGIBLE, NOT_ELIGIBLE, ERROR
}
