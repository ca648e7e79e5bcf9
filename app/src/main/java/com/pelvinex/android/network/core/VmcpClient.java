package com.pelvinex.android.network.core;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Creates an instance of {@link #CLIENT} based on the environment.
 */
public class VmcpClient {

    private static IVmcpClient CLIENT;
    private static final String TAG = VmcpClient.class.getSimpleName();

    static {



        // Chosen once, when the class is initialised. A later environment change has no effect in
        // this process.
        if (Utility.isTestMode() || Utility.isLowerEnvironment()){
            CLIENT = new DebugHttpClient();

        } else {
            CLIENT = new ReleaseHttpClient();
        }
    }

    public static OkHttpClient.Builder getClientBuilder() {
        return CLIENT.getOkHttpClientBuilder();
    }

    public static OkHttpClient getClient() {
        return CLIENT.getOkHttpClient();
    }

    /**
     * This is release version of {@link IVmcpClient}.
     */
    static class ReleaseHttpClient implements IVmcpClient {
        @Override
        public OkHttpClient getOkHttpClient() {
            return getOkHttpClientBuilder().build();
        }

        @Override
        public OkHttpClient.Builder getOkHttpClientBuilder() {
            // The socket factory is installed process-wide for HttpsURLConnection and on the
            // returned OkHttp builder, and each call replaces the global factory.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            boolean privacyEnabled = false;
            VmcpTLSSocketFactory vmcpTLSSocketFactory = new VmcpTLSSocketFactory(privacyEnabled);
            HttpsURLConnection.setDefaultSSLSocketFactory(vmcpTLSSocketFactory);
            builder.sslSocketFactory(vmcpTLSSocketFactory, DebugHttpClient.platformTrustManager());
            return builder;
        }
    }

    /**
     * This is debug version of {@link IVmcpClient} and it uses the platform trust manager.
     */
    static class DebugHttpClient implements IVmcpClient {
        // Trust manager backed by the platform's default certificate store
        private static X509TrustManager platformTrustManager() {
            try {
                // A null KeyStore makes the factory use the platform's default certificates. The
                // first X509 manager found is returned, since OkHttp needs one paired with a
                // custom socket factory.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public OkHttpClient getOkHttpClient() {
            return getOkHttpClientBuilder().build();
        }

        @Override
        public OkHttpClient.Builder getOkHttpClientBuilder() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Log.w(TAG, "Using the debug HTTP client, which should not be used in Production!");
            boolean privacyEnabled = true;
            // As in the release client, this factory is also set on the OkHttp builder.
            VmcpTLSSocketFactory vmcpTLSSocketFactory = new VmcpTLSSocketFactory(privacyEnabled);
            HttpsURLConnection.setDefaultSSLSocketFactory(vmcpTLSSocketFactory);
            builder.sslSocketFactory(vmcpTLSSocketFactory, platformTrustManager());
            builder.build();
            return builder;
        }
    }

    interface IVmcpClient {
        OkHttpClient getOkHttpClient();

        OkHttpClient.Builder getOkHttpClientBuilder();
    }
}
