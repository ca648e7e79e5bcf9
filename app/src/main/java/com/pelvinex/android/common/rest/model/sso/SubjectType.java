/*
 * Lists the kinds of subject a token can belong to, each paired with a type string that matches
 * its constant name.
 */
package com.pelvinex.android.common.rest.model.sso;

public enum SubjectType {
    CONSUMER("CONSUMER"),
    MERCHANT("MERCHANT"),
    PARTNER_CONSUMER("PARTNER_CONSUMER"),
    UNKNOWN("UNKNOWN");

    private String type;

    SubjectType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
