/*
 * Describes one input field's rules: a required flag, minimum and maximum lengths, and custom
 * validation text, all read-only. required is a String, not a boolean. An unset length reads as 0,
 * which cannot be told apart from a real 0.
 */
package com.pelvinex.android.common.rest.model.fieldValidation;

public class FieldFormat {

    private String fieldName;
    private String required;
    private int minLengthInByte;
    private int maxLengthInByte;
    private String customValidationData;

    public String getFieldName() {
        return fieldName;
    }

    public String getRequired() {
        return required;
    }

    public int getMinLengthInByte() {
        return minLengthInByte;
    }

    public int getMaxLengthInByte() {
        return maxLengthInByte;
    }

    public String getCustomValidationData() {
        return customValidationData;
    }
}
