/*
 * Pairs a parsed body with the Retrofit Response it came from, and reads the Authentication-Info
 * header once, at construction.
 */
package com.pelvinex.android.network.core;

import okhttp3.Headers;

import retrofit2.Response;

public class ApiResponse<T> {

    private static final String AUTHENTICATION_INFO = "Authentication-Info";
    public final T data;
    public final Response response;
    public String authInfoHeader;

    public ApiResponse(T data, Response response) {
        this.data = data;
        this.response = response;
        // With no Response the header becomes "", but a Response lacking the header leaves it
        // null. Callers must therefore handle both empty and null.
        if (this.response == null) {
            authInfoHeader = "";
            return;
        }
        Headers headers = this.response.headers();
        if (headers != null && headers.size() > 0 && (null != headers.get(AUTHENTICATION_INFO))) {
            authInfoHeader = headers.get(AUTHENTICATION_INFO);
        }

    }

    public String getAuthenticationInfoHeader() {
        return authInfoHeader;
    }
}
