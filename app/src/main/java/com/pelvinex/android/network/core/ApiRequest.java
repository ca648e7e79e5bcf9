/*
 * Carries one outgoing call's payload, header and body maps, device ids, token and auth settings,
 * and can only be made through its nested Builder. The caller sets values on Builder and then
 * calls build(). build() refuses to continue unless both the DFP session id and the correlation id
 * are non-empty. It then merges four default headers into the header map before the constructor
 * copies the builder's fields into the request.
 */
package com.pelvinex.android.network.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> {

    private static final String KEY_HEADER_DFP_SESSION_ID = "dfpSessionID";
    private static final String KEY_HEADER_CORRELATION_ID = "X-CORRELATION-ID";
    private static final String KEY_HEADER_CHNL = "X-CHNL";
    private static final String KEY_HEADER_VERSION = "X_MBLAPP_VERSION";
    private static final String VALUE_HEADER_ANDROID_CHNL = "ANDROID";

    /**
     * Values for authorizationType and credentialType; Builder begins with Basic and DEVICEID
     * unless the caller sets other values.
     */
    private static final String TOKEN_TYPE_BASIC = "Basic";
    private static final String TOKEN_TYPE_BEARER = "Bearer";
    private static final String CREDENTIAL_TYPE_DEVICEID = "DEVICEID";
    private static final String CREDENTIAL_TYPE_SELF_DESCRIBED = "SELF_DESCRIBED";
    private static final String CREDENTIAL_TYPE_KEYID = "KEYID";
    private static final String CREDENTIAL_TYPE_ACCESS_TOKEN = "ACCESS_TOKEN";

    private T requestData;
    /**
     * After build() this map always holds the four default headers, plus any entries the caller
     * supplied.
     */
    private Map<String, String> headerMap;
    private Map<String, String> bodyMap;
    private String staticDeviceId;
    private String dynamicDeviceId;
    private String accessToken;
    private String dfpSessionID;
    private String correlationId;
    private String authorizationType;
    private String credentialType;
    private String userId;

    /**
     * Each field is copied straight from the builder; the maps are taken by reference, so the
     * request shares the exact map objects the builder held.
     */
    public ApiRequest(Builder<T> builder) {
        requestData = builder.requestData;
        headerMap = builder.headerMap;
        bodyMap = builder.bodyMap;
        staticDeviceId = builder.staticDeviceId;
        dynamicDeviceId = builder.dynamicDeviceId;
        accessToken = builder.accessToken;
        dfpSessionID = builder.dfpSessionId;
        correlationId = builder.correlationId;
        authorizationType = builder.authorizationType;
        credentialType = builder.credentialType;
        correlationId = builder.correlationId;
        userId = builder.userId;
    }

    public T getRequestData() {
        return requestData;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public Map<String, String> getBodyMap() {
        return bodyMap;
    }

    public String getStaticDeviceId() {
        return staticDeviceId;
    }

    public String getDynamicDeviceId() {
        return dynamicDeviceId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorizationType() {
        return authorizationType;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder<T> {
        private T requestData;
        private Map<String, String> headerMap;
        private Map<String, String> bodyMap;
        private String staticDeviceId;
        private String dynamicDeviceId;
        private String accessToken;
        private String dfpSessionId;
        private String correlationId;
        /**
         * These defaults apply when the caller never calls authorizationType() or
         * credentialType().
         */
        private String authorizationType = TOKEN_TYPE_BASIC;
        private String credentialType = CREDENTIAL_TYPE_DEVICEID;
        private String userId;

        public Builder requestBody(T body) {
            requestData = body;
            return this;
        }

        /**
         * The map passed here is kept by reference, and build() later calls putAll on it, so the
         * caller's own map object gains the default headers.
         */
        public Builder headerMap(Map<String, String> headerMap) {
            this.headerMap = headerMap;
            return this;
        }

        public Builder bodyMap(Map<String, String> bodyMap) {
            this.bodyMap = bodyMap;
            return this;
        }

        public Builder staticDeviceId(String staticDeviceId) {
            this.staticDeviceId = staticDeviceId;
            return this;
        }

        public Builder dynamicDeviceId(String dynamicDeviceId) {
            this.dynamicDeviceId = dynamicDeviceId;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder dfpSessionId(String dfpSessionId) {
            this.dfpSessionId = dfpSessionId;
            return this;
        }

        public Builder correlationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }

        public Builder authorizationType(String authorizationType) {
            this.authorizationType = authorizationType;
            return this;
        }

        public Builder credentialType(String credentialType) {
            this.credentialType = credentialType;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }


        /**
         * TextUtils.isEmpty treats null and "" alike. So a builder missing either id, or given an
         * empty string for it, fails here with NullPointerException before any header work.
         */
        public ApiRequest build() {
            if (TextUtils.isEmpty(dfpSessionId) || TextUtils.isEmpty(correlationId)) {
                throw new NullPointerException("DfpSession Id is required");
            }

            // Because putAll runs after the caller's entries are already present, defaults win on
            // key clashes. For example, a caller map with X-CHNL=IOS ends up with X-CHNL=ANDROID.
            if (headerMap == null) {
                headerMap = buildDefaultHeaders();
            } else {
                headerMap.putAll(buildDefaultHeaders());
            }
            return new ApiRequest(this);
        }

        /**
         * Builds a new HashMap on every call with four entries: session id, correlation id,
         * channel and version.
         */
        private Map<String, String> buildDefaultHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put(KEY_HEADER_DFP_SESSION_ID, dfpSessionId);
            headers.put(KEY_HEADER_CORRELATION_ID, correlationId);
            headers.put(KEY_HEADER_CHNL, VALUE_HEADER_ANDROID_CHNL);
            // The version header value is a fixed literal here, not read from build settings.
            headers.put(KEY_HEADER_VERSION, "FDNB.6.4.0_6.4.0");
            return headers;
        }
    }

    /**
     * Lists the main fields for logging; userId is not included in the text.
     */
    @Override
    public String toString() {
        return "ApiRequest{" +
                "requestData=" + requestData +
                ", headerMap=" + headerMap +
                ", bodyMap=" + bodyMap +
                ", staticDeviceId='" + staticDeviceId + '\'' +
                ", dynamicDeviceId='" + dynamicDeviceId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", authorizationType='" + authorizationType + '\'' +
                ", credentialType='" + credentialType + '\'' +
                ", dfpSessionID='" + dfpSessionID + '\'' +
                ", correlationId='" + correlationId + '\'' +
                '}';
    }


}
