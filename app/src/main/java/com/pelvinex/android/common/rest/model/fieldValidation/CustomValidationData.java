/*
 * Callers read and write the public field android directly; there is no accessor and no
 * validation.
 */
package com.pelvinex.android.common.rest.model.fieldValidation;

/**
 * The decoded custom validation of a field format: the pattern for this platform.
 */
public class CustomValidationData {

    public String android;
}
