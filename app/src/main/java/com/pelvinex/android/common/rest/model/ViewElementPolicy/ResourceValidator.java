/*
 * Wraps the single Validator of a resource validation response.
 */
package com.pelvinex.android.common.rest.model.ViewElementPolicy;

public class ResourceValidator {

    private Validator validator;

    public Validator getValidator() {
        return validator;
    }
}
