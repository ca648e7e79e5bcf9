/*
 * Wraps the list of FieldFormat rules; the getter returns the stored list itself, or null if it
 * was never filled.
 */
package com.pelvinex.android.common.rest.model.fieldValidation;

import java.util.List;

public class FieldFormats {

    private List<FieldFormat> fieldFormats;

    public List<FieldFormat> getFieldFormats() {
        return fieldFormats;
    }
}
