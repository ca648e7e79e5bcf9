/*
 * Supported app locales, each carrying its language tag string; only English is defined.
 */
package com.pelvinex.android.common.rest.model.common;

public enum AppLocale {
    English("en-US");

    private String value;

    AppLocale(String locale) {
        value = locale;
    }

    public final String value() {
        return this.value;
    }
}
