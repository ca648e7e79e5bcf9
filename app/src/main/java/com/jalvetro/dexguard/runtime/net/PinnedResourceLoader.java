// Stand-in for the protection SDK's pinned web loader (com.jalvetro.dexguard.runtime.net), kept beside
// SSLPinner, which it uses: loads a web view's request over an HTTPS connection pinned by an SSLPinner.
// A server whose certificate the pins refuse is reported to the listeners and answered with no response.
package com.jalvetro.dexguard.runtime.net;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

final class PinnedResourceLoader {

    private PinnedResourceLoader() {
    }

    /**
     * Returns a WebResourceResponse for the request, or null when pinning refuses the connection
     * or any I/O error occurs. A null method or null headers leave the connection's defaults in
     * place.
     */
    static WebResourceResponse loadResource(Uri url, String method, Map<String, String> headers, SSLPinner pinner,
                                            List<WrongSSLCertificateListener> listeners) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Pinning is applied before any request property is set or the connection is used, and
            // plain HTTP connections skip the pinner. A false result returns null without
            // notifying the listeners.
            if (connection instanceof HttpsURLConnection && !pinner.pinHttpsURLConnection((HttpsURLConnection) connection)) {
                return null;
            }
            if (method != null) {
                connection.setRequestMethod(method);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // getResponseCode sends the request, so TLS failures raised here land in the
            // SSLException branch below.
            int code = connection.getResponseCode();
            // Status 400 and above read the error stream, because getInputStream throws for those
            // codes.
            InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String type = connection.getContentType();
            // Keeps only the media type: "text/html; charset=utf-8" becomes "text/html".
            String mime = type == null ? "application/octet-stream" : type.split(";")[0].trim();
            // The Content-Encoding header value is passed as the response encoding; when the
            // header is absent, UTF-8 is used.
            String encoding = connection.getContentEncoding() != null ? connection.getContentEncoding() : "UTF-8";
            Map<String, String> responseHeaders = new HashMap<>();
            // Keeps only the first value of each header. The null key, which holds the status
            // line, and empty value lists are skipped.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            String reason = connection.getResponseMessage() != null ? connection.getResponseMessage() : "OK";
            return new WebResourceResponse(mime, encoding, code, reason, responseHeaders, body);
        } catch (SSLException e) {
            for (WrongSSLCertificateListener listener : listeners) {
                listener.onWrongSSLCertificate(url);
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
