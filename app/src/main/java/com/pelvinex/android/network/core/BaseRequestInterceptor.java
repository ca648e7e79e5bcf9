/*
 * An OkHttp interceptor that rewrites every outgoing request before passing it down the chain. It
 * adds the channel header, then the app version from BuildConstants. It also adds correlation and
 * DFP session ids, read from the VmcpAppData singleton's session data on each call. Any of these
 * values that is empty or "UNDEFINED" is skipped. JSON Accept and Content-Type headers are added
 * only when the original request has none.
 */
package com.pelvinex.android.network.core;

import android.text.TextUtils;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.BuildConstants;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequestInterceptor implements Interceptor {

    public static final String KEY_HEADER_CHNL = "X-CHNL";
    public static final String KEY_HEADER_VERSION = "X_MBLAPP_VERSION";
    public static final String KEY_HEADER_CORRELATION_ID = "X-CORRELATION-ID";
    public static final String KEY_HEADER_DFP_SESSION_ID = "dfpSessionID";
    public static final String KEY_HEADER_ACCEPT = "Accept";
    public static final String KEY_HEADER_CONTENT_TYPE = "Content-Type";
    public static final String KEY_HEADER_AUTHORIZATION = "Authorization";
    public static final String KEY_HEADER_ACCESS_TOKEN = "access_token";

    public static final String VALUE_HEADER_APPLICATION_JSON = "application/json";
    public static final String ANDROID_CHNL = "ANDROID";


    @Override
    public Response intercept(Chain chain) throws IOException {

        // Session data is read fresh for each request, so a changed correlation or session id
        // applies from the next call on.
        VmcpAppData vmcpAppData = VmcpAppData.getInstance();

        Request.Builder builder = chain.request().newBuilder();
        String xChannelHeaderValue = ANDROID_CHNL;
        if (!TextUtils.isEmpty(xChannelHeaderValue)) {
            // addHeader appends rather than replaces, so a request that already carries X-CHNL
            // would be sent with both values.
            builder.addHeader(KEY_HEADER_CHNL, xChannelHeaderValue);
        }
        String xAppVersionHeaderValue = BuildConstants.VALUE_INTERNAL_APP_VERSION;
        // The literal "UNDEFINED", in any letter case, counts as absent, just like null or "".
        if (!TextUtils.isEmpty(xAppVersionHeaderValue)
                && !"UNDEFINED".equalsIgnoreCase(xAppVersionHeaderValue)) {
            builder.addHeader(KEY_HEADER_VERSION, xAppVersionHeaderValue);
        }
        String xCorrelationIdHeaderValue = vmcpAppData.getUserSessionData().getCorrelationId();
        if (!TextUtils.isEmpty(xCorrelationIdHeaderValue)
                && !"UNDEFINED".equalsIgnoreCase(xCorrelationIdHeaderValue)) {
            builder.addHeader(KEY_HEADER_CORRELATION_ID, xCorrelationIdHeaderValue);
        }
        String xDfpSessionIdValue = vmcpAppData.getUserSessionData().getDfpSessionId();
        if (!TextUtils.isEmpty(xDfpSessionIdValue)
                && !"UNDEFINED".equalsIgnoreCase(xDfpSessionIdValue)) {
            builder.addHeader(KEY_HEADER_DFP_SESSION_ID, xDfpSessionIdValue);
        }

        // The presence checks look at the original request, not the builder. Only headers supplied
        // by the caller suppress the JSON defaults; those added above play no part.
        Request originalRequest = chain.request();
        Headers headers = originalRequest.headers();
        boolean accept = headers.get(KEY_HEADER_ACCEPT) != null;
        boolean contentType = headers.get(KEY_HEADER_CONTENT_TYPE) != null;

        if (!accept) {
            addAcceptHeader(builder);
        }
        if (!contentType) {
            addContentTypeHeader(builder);
        }

        Request request = builder.build();
        return chain.proceed(request);
    }

    /**
     * Protected so a subclass can override it to send a different Accept value or none at all.
     */
    protected void addAcceptHeader(Request.Builder builder) {
        if (!TextUtils.isEmpty(VALUE_HEADER_APPLICATION_JSON)) {
            builder.addHeader(KEY_HEADER_ACCEPT, VALUE_HEADER_APPLICATION_JSON);
        }
    }

    protected void addContentTypeHeader(Request.Builder builder) {
        if (!TextUtils.isEmpty(VALUE_HEADER_APPLICATION_JSON)) {
            builder.addHeader(KEY_HEADER_CONTENT_TYPE, VALUE_HEADER_APPLICATION_JSON);
        }
    }
}
