/*
 * Holds one validation item as parsed: a name, a constraint kind, a pattern, a value and the error
 * code to report. All fields are read-only strings.
 */
package com.pelvinex.android.common.rest.model.ViewElementPolicy;

public class Item {

    private String name;
    private String constraint;
    private String pattern;
    private String value;
    private String errorCode;

    public String getName() {
        return name;
    }

    public String getConstraint() {
        return constraint;
    }

    public String getPattern() {
        return pattern;
    }

    public String getValue() {
        return value;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
