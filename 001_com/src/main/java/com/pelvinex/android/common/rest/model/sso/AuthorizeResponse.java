package com.pelvinex.android.common.rest.model.sso;

public class AuthorizeResponse {

    private String idToken;
    private String userInfo;
    private String error;

    public String getIdToken() {
        return idToken;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getError() {
        return error;
    }
}
