// Stand-in for the protection SDK's pinning helpers (com.jalvetro.dexguard.runtime.net): sets up an SSL
// context and an HTTPS connection with the pinning trust manager, verifier and socket factory
// directly, so the caller's reflective fallback is not needed.
package com.jalvetro.dexguard.runtime.net;

import java.security.KeyManagementException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

final class PinningSupport {

    private PinningSupport() {
    }

    static boolean tryInit(SSLContext context, X509TrustManager trustManager) throws KeyManagementException {
        context.init(null, new TrustManager[]{trustManager}, null);
        return true;
    }

    /** Sets the value by its type; the setter's name is not needed. False for any other value. */
    static boolean trySet(HttpsURLConnection connection, String setterName, Object value) {
        if (value instanceof HostnameVerifier) {
            connection.setHostnameVerifier((HostnameVerifier) value);
            return true;
        }
        if (value instanceof SSLSocketFactory) {
            connection.setSSLSocketFactory((SSLSocketFactory) value);
            return true;
        }
        return false;
    }
}
