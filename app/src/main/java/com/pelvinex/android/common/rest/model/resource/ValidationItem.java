/*
 * An immutable value whose public final fields take the place of getters.
 */
package com.pelvinex.android.common.rest.model.resource;

/**
 * One rule of a field: its acceptance type, its value (a pattern or a limit) and the error shown when it fails.
 */
public class ValidationItem {

    /**
     * The constructor does no null checks, so any of the three fields may be null.
     */
    public final String type;
    public final String value;
    public final String errorMessage;

    public ValidationItem(String type, String value, String errorMessage) {
        this.type = type;
        this.value = value;
        this.errorMessage = errorMessage;
    }
}
