/*
 * Base Retrofit RequestInterceptor that adds common headers and path parameters to each outgoing
 * request. Headers and the user id are read from the VmcpAppData singleton at each intercept, and
 * the app ids come from the constructor. Subclasses must implement addAuthorizationHeader, which
 * intercept calls last. Empty values are skipped, so optional data never produces an empty header
 * or parameter.
 */
package com.pelvinex.android.vmcp.rest.service;

import android.text.TextUtils;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.BuildConstants;

import retrofit.RequestInterceptor;

/**
 * Interceptors are part of the Retrofit API. Retrofit read interceptor before fetching response from server and can change
 * request accordingly as per need like adding headers.
 */

public abstract class BaseRequestInterceptor  implements RequestInterceptor {

    public static final String KEY_PATH_PARAM_USER_ID = "userId";
    public static final String KEY_PATH_PARAM_APP_ID = "appId";
    public static final String KEY_PATH_PARAM_V_APP_ID = "vAppId";

    public static final String KEY_HEADER_ACCEPT = "Accept";
    public static final String KEY_HEADER_CONTENT_TYPE = "Content-Type";
    public static final String KEY_HEADER_AUTHORIZATION = "Authorization";
    public static final String KEY_HEADER_CORRELATION_ID = "X-CORRELATION-ID";
    public static final String KEY_HEADER_CHNL = "X-CHNL";
    public static final String KEY_HEADER_VERSION = "X_MBLAPP_VERSION";
    public static final String KEY_HEADER_DFP_SESSION_ID = "dfpSessionID";
    public static final String KEY_HEADER_ACCESS_TOKEN = "access_token";

    public static final String VALUE_HEADER_APPLICATION_JSON = "application/json";
    public static final String ANDROID_CHNL = "ANDROID";

    private String appId;
    private String vAppId;

    /**
     * Leaves vAppId null, so intercept skips the vAppId path parameter.
     */
    public BaseRequestInterceptor(String appId) {
        this.appId = appId;
    }

    public BaseRequestInterceptor(String appId, String vAppId) {
        this.appId = appId;
        this.vAppId = vAppId;
    }

    @Override
    public void intercept(RequestFacade request) {
        VmcpAppData appData = VmcpAppData.getInstance();
        // Each header goes through addHeaderIfPresent, which skips null, empty or "UNDEFINED"
        // values.
        addHeaderIfPresent(request, KEY_HEADER_CHNL, ANDROID_CHNL);
        addHeaderIfPresent(request, KEY_HEADER_VERSION, BuildConstants.VALUE_INTERNAL_APP_VERSION);
        addHeaderIfPresent(request, KEY_HEADER_CORRELATION_ID, appData.getUserSessionData().getCorrelationId());
        addHeaderIfPresent(request, KEY_HEADER_DFP_SESSION_ID, appData.getUserSessionData().getDfpSessionId());

        addPathParamIfPresent(request, KEY_PATH_PARAM_APP_ID, appId);
        addPathParamIfPresent(request, KEY_PATH_PARAM_V_APP_ID, vAppId);
        // If the user GUID is empty, no userId path parameter is added.
        addPathParamIfPresent(request, KEY_PATH_PARAM_USER_ID, appData.getUserOwnedData().getUserGuid());

        // Runs after the common headers and path params are set.
        addAuthorizationHeader(request);


    }

    /**
     * Not called by intercept. Subclasses that need an Accept header call this one or
     * addContentTypeHeader.
     */
    protected void addAcceptHeader(RequestFacade request) {
        addHeaderIfPresent(request, KEY_HEADER_ACCEPT, VALUE_HEADER_APPLICATION_JSON);
    }

    protected void addContentTypeHeader(RequestFacade request) {
        addHeaderIfPresent(request, KEY_HEADER_CONTENT_TYPE, VALUE_HEADER_APPLICATION_JSON);
    }

    abstract void addAuthorizationHeader(RequestFacade request);

    private void addPathParamIfPresent(RequestFacade request, String key, String value) {
        // TextUtils.isEmpty is true for both null and zero-length strings.
        if (!TextUtils.isEmpty(value)) {
            request.addPathParam(key, value);
        }
    }

    void addHeaderIfPresent(RequestFacade request, String header, String value) {
        // The comparison ignores case, so "undefined" and "Undefined" are skipped as well.
        if (!TextUtils.isEmpty(value) && !"UNDEFINED".equalsIgnoreCase(value)) {
            request.addHeader(header, value);
        }
    }
}
