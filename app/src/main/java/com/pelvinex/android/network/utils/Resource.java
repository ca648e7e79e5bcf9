/*
 * Wraps a call's outcome as a status plus either data (for success or loading) or a
 * VmcpApiException (for error). Instances come only from the static factories, because the
 * constructor is private. There are two header lookups, one for each outcome: getValueForHeader
 * reads headers stored with a success, and getHeaderValueFromResponse reads the OkHttp response
 * carried inside the error's exception.
 */
package com.pelvinex.android.network.utils;

import com.pelvinex.android.network.core.VmcpApiException;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class Resource<T> {

    public enum Status { SUCCESS, ERROR, LOADING }

    public final Status status;

    public final T data;

    public final VmcpApiException exception;

    private final Map<String, List<String>> headersMap;

    private Resource(Status status, T data, Map<String, List<String>> headersMap, VmcpApiException exception) {
        this.status = status;
        this.data = data;
        this.exception = exception;
        this.headersMap = headersMap;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> success(T data, Map<String, List<String>> headers) {
        return new Resource<>(Status.SUCCESS, data, headers, null);
    }

    public static <T> Resource<T> error(VmcpApiException error) {
        return new Resource<>(Status.ERROR, null, null, error);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        // Any Throwable is wrapped in a new VmcpApiException, so exception has one type for every
        // ERROR resource built here.
        return new Resource<>(Status.ERROR, null, null, new VmcpApiException(throwable));
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    public boolean isSuccess() {
        return this.status == Status.SUCCESS;
    }

    /**
     * The name match ignores case and the first value in the list wins; for example, {"X-Id":
     * ["a","b"]} looked up with "x-id" gives "a". The result is null when no headers were stored,
     * which is the case for every factory except success(data, headers).
     */
    public String getValueForHeader(String headerName) {
        if (headersMap != null) {
            for (String key: headersMap.keySet()) {
                if(key.equalsIgnoreCase(headerName)) {
                    return headersMap.get(key).get(0);
                }
            }
        }
        return null;
    }

    public String getHeaderValueFromResponse(String headerName) {
        if (exception != null && exception.getResponse() != null && exception.getResponse().headers() != null) {
            Headers headers = exception.getResponse().headers();
            for (String key: headers.names()) {
                if (key.equalsIgnoreCase(headerName)) {
                    return headers.get(key);
                }
            }
        }
        return null;
    }
}
