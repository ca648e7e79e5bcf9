/*
 * Enumerates credential types; value() returns the constant's name, so PASSWORD gives "PASSWORD".
 */
package com.pelvinex.android.common.rest.model.enrollment;

public enum CredentialType {
    PASSWORD;

    public String value() {
        return name();
    }
}
