/*
 * Builds and holds a single Picasso image loader for the app, backed by an OkHttp client with
 * 60-second connect, read and write timeouts and a disk cache. The private constructor does all
 * the setup and stores the result in the static mInstance. getInstance runs that constructor on
 * first use and returns the same Picasso every time afterwards.
 */
package com.pelvinex.android.common.utils;

import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Manager for Picasso library
 */
public class PicassoDownloadManager {
    static final String TAG = PicassoDownloadManager.class.getSimpleName();
    /**
     * Set only by the constructor; the PicassoDownloadManager object itself is discarded, so the
     * class serves purely as a holder for this Picasso.
     */
    private static Picasso mInstance = null;

    private PicassoDownloadManager(Context context) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
        if (Utility.isTestMode() || Utility.isLowerEnvironment()) {
            Log.d("NoSSLCheck", "Creating client that ignores SSL Certificate Authority checks (UNSAFE)");
            client.setHostnameVerifier((host, session) -> trustAllHostnames(host, session));
            client.setSslSocketFactory(createUnsafeSslSocketFactory());
        }
        File cacheDir = new File(context.getCacheDir(), "card-cache");
        // 15 * 1024 * 1024 = 15,728,640 bytes of HTTP cache, kept in a "card-cache" folder under
        // the app's cache directory.
        client.setCache(new Cache(cacheDir, 15 * 1024 * 1024));
        // Logging is off, and every failed load is reported only as an error log from this
        // listener.
        mInstance = new Picasso.Builder(context)
                .loggingEnabled(false)
                .downloader(new OkHttpDownloader(client))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Log.e(TAG, e.toString());
                    }
                })
                .build();
    }

    public static Picasso getInstance(Context context) {
        // The context is used only on the first call; later calls return the existing instance
        // whatever context they pass.
        if (mInstance == null) new PicassoDownloadManager(context);
        return mInstance;
    }

    private static boolean trustAllHostnames(String hostname, SSLSession session) {
        return true;
    }

    private static SSLSocketFactory createUnsafeSslSocketFactory() {
        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustAllCerts = new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                        /*
                         * Ignores certificate validation, insecure but we are only doing this in lower environments
                         */
                    }

                    @Override
                    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                        /* Ignores certificate validation, insecure but we are only doing this in lower environments */
                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }
                }
        };

        // Install the all-trusting trust manager
        try {
            SSLContext sc;
            sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            return sc.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

}
