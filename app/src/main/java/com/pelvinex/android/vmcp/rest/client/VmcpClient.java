/*
 * Adapts Retrofit's Client interface to an OkHttp client. Each Retrofit request is rebuilt as an
 * OkHttp request, run synchronously, converted back to a Retrofit response, and reported to
 * analytics as an API event and a timing event. While copying headers, buildOkHttpRequest rewrites
 * the Authorization value according to the credential type given at construction: a Bearer prefix,
 * an authenticated-message header built from stored DMS identifiers and the session authenticity
 * key, or a JWS header from JwsAuthHeaderUtil. Bodies are wrapped as streams in both directions,
 * and the two header builders are synchronized on the client instance.
 */
package com.pelvinex.android.vmcp.rest.client;

import android.net.Uri;
import android.text.TextUtils;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder;
import com.pelvinex.android.common.analytics.models.ApiDetails;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.core.AuthenticatedMessage;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.cloning.DeviceCloningUtil;
import com.pelvinex.android.vmcp.utils.cloning.JwsAuthHeaderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okio.BufferedSink;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * A Retrofit HTTP client which uses OkHttp as its transport.
 */
public class VmcpClient implements Client {

    private static final String TAG = VmcpClient.class.getSimpleName();

    private final OkHttpClient client;
    /**
     * Selects the Authorization rewrite in buildOkHttpRequest. "ACCESS_TOKEN" and
     * "AUTHENTICATED_MESSAGE" are matched ignoring case, and any other value, null included,
     * selects the JWS header; the value is also passed into the JWS computation.
     */
    private String mCredentialType;

    private static SimpleDateFormat timeStampFormatter = new SimpleDateFormat(
            "yyyy-MMM-dd HH:mm:ss.SSS");

    static {
        // Runs once at class load, so every value this formatter produces is in UTC whatever the
        // device's time zone.
        timeStampFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public VmcpClient(OkHttpClient client, String credentialType) {
        this.client = client;
        mCredentialType = credentialType;
    }

    @Override
    public Response execute(Request request) throws IOException {
        Date startTime = new Date();
        // Two clocks are kept: startTime is the wall-clock moment reported with the timing event,
        // and startDuration is the base for the elapsed milliseconds.
        long startDuration = System.currentTimeMillis();

        // An IOException from the call propagates to Retrofit before either analytics call, so a
        // failed transport sends no API or timing event.
        Response response = toRetrofitResponse(client.newCall(buildOkHttpRequest(request)).execute());
        sendApiAnalytics(request, response);

        Uri apiUri = Uri.parse(request.getUrl());
        // Taken after sendApiAnalytics returns, so the duration also covers that reporting and the
        // response conversion, not only the network round trip.
        long duration = System.currentTimeMillis() - startDuration;
        // The event name is the HTTP method plus the URL path after
        // Utility.replaceUriWithPlaceHolders; the query string is not part of it.
        String apiCallName = request.getMethod() + " "
                + Utility.replaceUriWithPlaceHolders(apiUri.getPath());
        AnalyticsEventsManager.sendAppTimingEvent(AppTimingsBuilder.TimingType.API,
                apiCallName, duration, startTime);

        return response;
    }

    /**
     * Method and URL pass through unchanged, and toRequestBody wraps the body, returning null for
     * a request without one.
     */
    com.squareup.okhttp.Request buildOkHttpRequest(Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder()
                .url(request.getUrl()).method(
                        request.getMethod(),
                        toRequestBody(request.getBody()));

        // Headers are copied in their original order, and repeated names stay as separate entries
        // because addHeader, unlike header, does not replace an earlier value.
        List<Header> suppliedHeaders = new ArrayList<>();
        suppliedHeaders.addAll(request.getHeaders());

        int suppliedHeaderCount = suppliedHeaders.size();

        for (int i = 0; i < suppliedHeaderCount; i++) {
            Header header = suppliedHeaders.get(i);
            String value = header.getValue();
            // The name is matched ignoring case, so "authorization" is rewritten too. The supplied
            // value is the raw credential; for example, token "abc" becomes "Bearer abc" under
            // ACCESS_TOKEN.
            if ("Authorization".equalsIgnoreCase(header.getName())) {
                if ("ACCESS_TOKEN".equalsIgnoreCase(mCredentialType)) {
                    value = "Bearer " + value;
                } else if ("AUTHENTICATED_MESSAGE".equalsIgnoreCase(mCredentialType)) {
                    // The supplied value serves as the access token; a null result means an
                    // identifier, the token or the authenticity key was missing.
                    value = computeAuthenticatedMessageHeader(request, value);
                    if (value == null) {
                        // No header could be built; send the request without Authorization.
                        continue;
                    }
                } else {
                    // Fallback for every other credential type; the supplied value enters the JWS
                    // computation as the original Authorization header.
                    value = computeJwsAuthHeader(request, value);
                }

                Log.d(TAG, "Updating Authorization Header");
            }
            // Headers other than Authorization arrive here unchanged; a rewritten one keeps its
            // original name with the computed value.
            builder.addHeader(header.getName(), value);
        }

        return builder.build();
    }

    /**
     * Maps URL, status code, reason phrase, headers and body one to one, and a zero-length body
     * becomes a null TypedInput.
     */
    static Response toRetrofitResponse(com.squareup.okhttp.Response response) {
        Response retrofitResponse = new Response(
                response.request().urlString(),
                response.code(),
                response.message(),
                toHeaderList(response.headers()),
                toTypedInput(response.body()));

        return retrofitResponse;
    }

    private static RequestBody toRequestBody(final TypedOutput body) {
        // Without a TypedOutput the request carries no body, which lets bodiless methods such as
        // GET go out.
        if (body == null) {
            return null;
        }
        final MediaType mediaType = MediaType.parse(body.mimeType());
        // Streams the Retrofit body when OkHttp writes the request, and reports Retrofit's mime
        // type and length as the content type and length.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }

            @Override
            public long contentLength() {
                return body.length();
            }
        };
    }

    private static TypedInput toTypedInput(final ResponseBody body) {
        try {
            // An empty body becomes null, so Retrofit sees no body. An unknown length, reported as
            // -1, is not zero, so such bodies are still wrapped.
            if (body.contentLength() == 0L) {
                return null;
            }
        } catch (IOException exception) {
            // A failed length lookup is only logged, and the body is wrapped anyway.
            Log.d(TAG, "Exception getting Body Length " + Log.getStackTraceString(exception));
        }

        return new TypedInput() {
            @Override
            public String mimeType() {
                MediaType mediaType = body.contentType();
                // A response without a Content-Type gives a null mime type.
                if (mediaType == null) {
                    return null;
                }
                return mediaType.toString();
            }

            @Override
            public long length() {
                // Falls back to 0 when the length lookup throws.
                long bodyLength = 0L;
                try {
                    bodyLength = body.contentLength();
                } catch (IOException exception) {
                    Log.d(TAG, "Exception getting Body Length "
                            + Log.getStackTraceString(exception));
                }

                return bodyLength;
            }

            @Override
            public InputStream in() throws IOException {
                // Hands over OkHttp's live stream, so the body can be read only once.
                return body.byteStream();
            }
        };
    }

    /**
     * Copies index by index, keeping the order and any repeated names, such as several Set-Cookie
     * headers.
     */
    private static List<Header> toHeaderList(Headers headers) {
        int count = headers.size();
        List<Header> headerList = new ArrayList<Header>(count);
        for (int i = 0; i < count; i++) {
            headerList.add(new Header(headers.name(i), headers.value(i)));
        }
        return headerList;
    }

    /**
     * Synchronized on this client, the same lock computeAuthenticatedMessageHeader uses, so header
     * computations on one VmcpClient run one at a time. Returns null only when
     * NoSuchAlgorithmException is thrown.
     */
    private synchronized String computeJwsAuthHeader(Request request, String authorizationHeader) {
        try {
            JwsAuthHeaderUtil jwsAuthHeaderUtil = JwsAuthHeaderUtil.getInstance();
            // The stored device id and a dynamically derived one both go to the JWS computation,
            // along with the session access token, the raw body, URI, method and the original
            // header value.
            String deviceId = RememberedData.getDdtDeviceId();
            String clonedDeviceId = DeviceCloningUtil.getDynamicDeviceId(VmcpApplication.getContext());
            String accessToken = VmcpAppData.getInstance().getUserSessionData().getAccessToken();
            Uri apiUri = Uri.parse(request.getUrl());
            String jwsAuthHeader = jwsAuthHeaderUtil.computeAuthHeader(deviceId, clonedDeviceId, accessToken, request.getBody(), apiUri, request.getMethod(), authorizationHeader, mCredentialType);
            return jwsAuthHeader;
        } catch (NoSuchAlgorithmException exception) {
            Log.d(TAG, "Exception getSortedUrlDecodedRequestBody " + Log.getStackTraceString(exception));
        }
        return null;
    }

    private void sendApiAnalytics(Request requestInfo, Response responseInfo) {
        try {
            // The result is fixed at SUCCESS whatever the status. The status text is the code,
            // e.g. 404 gives "404", or "NA" for a null response.
            ApiDetails.ApiResult apiResult = ApiDetails.ApiResult.SUCCESS;
            ApiDetails apiDetails = new ApiDetails(requestInfo.getUrl(), "NA",
                    responseInfo == null ? "NA" : "" + responseInfo.getStatus(), "", apiResult);

            AnalyticsEventsManager.sendApiEvent("", apiDetails);
        } catch (Exception exception) {
            // Any failure while building or sending the event is logged and swallowed, so
            // analytics cannot fail the API call.
            Log.d(TAG, "Exception sendAnalyticEvent " + Log.getStackTraceString(exception));
        }
    }

    /**
     * accessToken is the value Retrofit supplied in the Authorization header. Returns null, which
     * makes the caller drop the header, when either DMS identifier or the token is empty, or when
     * no session authenticity key is loaded.
     */
    private synchronized String computeAuthenticatedMessageHeader(Request request, String accessToken) {
        String authHeader = null;

        // Subject and app-instance ids come from RememberedData, and the check below requires both
        // to be non-empty.
        String dmsDeviceIdentifier = RememberedData.getDMSDeviceIdentifier();
        String dmsDeviceKeyIdentifier = RememberedData.getDMSDeviceKeyIdentifier();
        Uri apiUri = Uri.parse(request.getUrl());
        // A null body is treated as empty text.
        String requestBody = request.getBody() == null ? "" : RetrofitUtils.getSortedUrlDecodedRequestBody(RetrofitUtils.toTypedByteArray(request.getBody()).getBytes(),
                request.getBody().mimeType());

        if (!TextUtils.isEmpty(dmsDeviceIdentifier) && !TextUtils.isEmpty(dmsDeviceKeyIdentifier) && !TextUtils.isEmpty(accessToken)) {
            if (SessionKeyManager.authenticityKey != null) {
                // Binds the header to the request's method, path, query and normalized body under
                // the "PoP" scheme; Uri.getQuery gives null when the URL has no query.
                authHeader = new AuthenticatedMessage.Builder()
                        .setSubjectId(dmsDeviceIdentifier)
                        .setAccessToken(accessToken)
                        .setAppInstanceId(dmsDeviceKeyIdentifier)
                        .setRequestMethod(request.getMethod())
                        .setRequestUrl(apiUri.getPath())
                        .setRequestQueryUrl(apiUri.getQuery())
                        .setRequestBody(requestBody)
                        .setScheme("PoP")
                        .build();
            } else {
                Log.e(TAG, "Failed to generate the Authorization Header: No Authenticity Key found");
            }
        } else {
            Log.e(TAG, "Failed to generate the Authorization Header:: Access Token is not present");
        }
        return authHeader;
    }
}
