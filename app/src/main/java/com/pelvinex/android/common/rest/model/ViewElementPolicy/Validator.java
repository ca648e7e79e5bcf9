/*
 * Names the field a validator applies to and lists the Acceptance rules for that field.
 */
package com.pelvinex.android.common.rest.model.ViewElementPolicy;

import java.util.List;

public class Validator {

    private String field;
    private List<Acceptance> acceptance;

    public String getField() {
        return field;
    }

    public List<Acceptance> getAcceptance() {
        return acceptance;
    }
}
