package com.pelvinex.android.common.rest.model.fieldValidation;

public class FieldFormat {

    private String fieldName;
    private String required;
    private String minLengthInByte;
    private String maxLengthInByte;
    private String customValidationData;

    public String getFieldName() {
        return fieldName;
    }

    public String getRequired() {
        return required;
    }

    public String getMinLengthInByte() {
        return minLengthInByte;
    }

    public String getMaxLengthInByte() {
        return maxLengthInByte;
    }

    public String getCustomValidationData() {
        return customValidationData;
    }
}
