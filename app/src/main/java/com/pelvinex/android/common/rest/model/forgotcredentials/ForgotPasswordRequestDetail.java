/*
 * Carries the user details for a forgot-password step. The first constructor sets the user name
 * and credential type. The second sets otvc, the user name and the new credential, and leaves
 * credentialType null.
 */
package com.pelvinex.android.common.rest.model.forgotcredentials;

import com.pelvinex.android.common.rest.model.enrollment.CredentialType;

public class ForgotPasswordRequestDetail {

    private String userName;
    private CredentialType credentialType;
    private String otvc;
    private String newCredential;

    public ForgotPasswordRequestDetail(String userName, CredentialType credentialType) {
        this.userName = userName;
        this.credentialType = credentialType;
    }

    public ForgotPasswordRequestDetail(String otvc, String userName, String newCredential) {
        this.otvc = otvc;
        this.userName = userName;
        this.newCredential = newCredential;
    }
}
