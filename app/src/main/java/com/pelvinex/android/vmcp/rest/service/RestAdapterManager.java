/*
 * Builds Retrofit 1 RestAdapters for the service clients from a caller's endpoint and interceptor.
 * Each adapter also gets full logging to Log.d, a Gson converter with the app's exclusion
 * strategies, and an HTTP client chosen by build mode and selected environment. The client is an
 * OkHttpClient with 60-second timeouts, wrapped in VmcpClient, or in OfflineClient when the
 * offline environment is selected. authType is passed through to that wrapper. One manager
 * instance is shared, but each createRestAdapter call builds its own Gson and client.
 */
package com.pelvinex.android.vmcp.rest.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.pelvinex.android.appdatastore.util.VmcpDeserializerExclusionStrategy;
import com.pelvinex.android.appdatastore.util.VmcpSerializerExclusionStrategy;
import com.pelvinex.android.common.environment.Environment;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.rest.client.VmcpClient;
import com.pelvinex.android.vmcp.rest.security.VmcpTLSSocketFactory;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

public final class RestAdapterManager {

    /**
     * volatile, together with the synchronized getInstance, ensures one instance is created and
     * every thread sees it.
     */
    protected static volatile RestAdapterManager instance = null;

    private RestAdapterManager() {
    }

    public static synchronized RestAdapterManager getInstance() {
        if (instance == null) {
            instance = new RestAdapterManager();
        }
        return instance;
    }

    /**
     * Defaults authType to "NONE".
     */
    protected RestAdapter createRestAdapter(String endPoint, RequestInterceptor requestInterceptor) {

        return createRestAdapter(endPoint, requestInterceptor,"NONE");
    }

    protected RestAdapter createRestAdapter(String endPoint, RequestInterceptor requestInterceptor, String authType) {

        RestAdapter.Builder builder = new RestAdapter.Builder();

        // A null interceptor is accepted, and the adapter then adds no headers or path values of
        // its own.
        if(requestInterceptor != null) {
            builder.setRequestInterceptor(requestInterceptor);
        }

        // FULL makes Retrofit log the headers and bodies of every request and response through
        // logRetrofit.
        builder.setLogLevel(RestAdapter.LogLevel.FULL);

        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new VmcpSerializerExclusionStrategy())
                .addDeserializationExclusionStrategy(new VmcpDeserializerExclusionStrategy())
                .disableHtmlEscaping()
                .create();

        return builder.setEndpoint(endPoint)
                .setLog(RestAdapterManager::logRetrofit)
                .setClient(createClient(authType))
                .setConverter(new GsonConverter(gson))
                .build();
    }

    static class NullHostNameVerifier implements HostnameVerifier {

        @SuppressWarnings("all")
        @Override
        public boolean verify(String hostname,
                              SSLSession session) {
            Log.i("RestUtilImpl", "Approving certificate for " + hostname);
            return true;
        }

    }

    private static void logRetrofit(String message) {
        Log.d("Retrofit", message);
    }

    private Client createClient(String authType) {
        // The offline client needs all three: test mode, a lower environment, and a selected
        // environment named exactly "offline". A null selection falls through to the network
        // client.
        if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
            Environment selectedEnvironment = EnvironmentSelector.getSelectedEnvironment();
            if (selectedEnvironment != null && "offline".equals(selectedEnvironment.getEnvName())) {
                return createOfflineClient(authType);
            }
        }

        // 60-second read, connect and write timeouts. createOfflineClient repeats the same values,
        // so change both together.
        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(60L, TimeUnit.SECONDS);

        // Only a build that is neither in test mode nor a lower environment gets
        // VmcpTLSSocketFactory(false). Every other combination takes the else branch.
        if (!Utility.isTestMode() && !Utility.isLowerEnvironment()) {
            VmcpTLSSocketFactory vmcpTLSSocketFactory = new VmcpTLSSocketFactory(false);
            okHttpClient.setSslSocketFactory(vmcpTLSSocketFactory);
        } else {
            Log.d("NoSSLCheck", "Creating rest adapter that ignores SSL Certificate Authority checks (UNSAFE)");
            okHttpClient.setHostnameVerifier((hostname, session) -> acceptAllHosts(hostname, session));
            okHttpClient.setSslSocketFactory(createUnsafeSocketFactory());
        }

        // authType reaches the HTTP client here, the last stop for the value given to
        // createRestAdapter.
        return new VmcpClient(okHttpClient, authType);
    }

    /**
     * Reached only from the offline check in createClient. Returns an OfflineClient built on an
     * OkHttpClient with the same timeouts.
     */
    private OfflineClient createOfflineClient(String authType) {
        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60l, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60l, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(60l, TimeUnit.SECONDS);
        okHttpClient.setHostnameVerifier((hostname, session) -> acceptAllOfflineHosts(hostname, session));

        Log.d("NoSSLCheck", "Creating rest adapter that ignores SSL Certificate Authority checks (UNSAFE)");
        okHttpClient.setSslSocketFactory(createUnsafeSocketFactory());
        return new OfflineClient(okHttpClient, authType);
    }

    private static SSLSocketFactory createUnsafeSocketFactory() {
        VmcpTLSSocketFactory unsafeSocketFactory = new VmcpTLSSocketFactory(true);
        return unsafeSocketFactory;
    }

    private static boolean acceptAllHosts(String hostname, SSLSession session) {
        return true;
    }

    private static boolean acceptAllOfflineHosts(String hostname, SSLSession session) {
        return true;
    }

}
