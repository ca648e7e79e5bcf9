/*
 * Builds a forgot-password request in one of two shapes: a detail plus a request context, or just
 * a new password. Each constructor leaves the other shape's fields null.
 */
package com.pelvinex.android.common.rest.model.forgotcredentials;

import com.pelvinex.android.common.rest.model.signIn.RequestContext;

public class ForgotPasswordRequest {

    private ForgotPasswordRequestDetail forgotPassword;
    private RequestContext requestContext;
    private String newPassword;

    public ForgotPasswordRequest(ForgotPasswordRequestDetail forgotPassword, RequestContext requestContext) {
        this.forgotPassword = forgotPassword;
        this.requestContext = requestContext;
    }

    public ForgotPasswordRequest(String newPassword) {
        this.newPassword = newPassword;
    }
}
