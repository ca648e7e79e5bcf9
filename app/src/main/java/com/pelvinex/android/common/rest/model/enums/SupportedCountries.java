package com.pelvinex.android.common.rest.model.enums;

/**
 * This common class will hold list of supported countries
 */
public enum  SupportedCountries {
    /**
     * This is the only entry, so values() returns a one-element array.
     */
    UNITED_STATES
}
