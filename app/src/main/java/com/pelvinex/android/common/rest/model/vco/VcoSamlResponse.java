/*
 * Holds a SAML response string, read-only and null until filled.
 */
package com.pelvinex.android.common.rest.model.vco;

public class VcoSamlResponse {

    private String samlResponse;

    public String getSamlResponse() {
        return samlResponse;
    }
}
