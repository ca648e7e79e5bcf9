/*
 * Holds one enrollment credential, which the only constructor always types as a password.
 */
package com.pelvinex.android.common.rest.model.enrollment;

public class Credential {

    private String credentialValue;
    private CredentialType credentialType;

    public Credential(String credentialValue) {
        this.credentialValue = credentialValue;
        this.credentialType = CredentialType.PASSWORD;
    }
}
