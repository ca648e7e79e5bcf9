/*
 * Dagger module that assembles the app's OkHttpClient and the parts it depends on: interceptors, a
 * disk cache and a logging interceptor whose level depends on the environment. provideCacheFile
 * yields a directory in the app cache dir, provideCache wraps it in an OkHttp Cache, and
 * provideOkHttpClient chains the interceptors and cache onto a shared builder. A network delay and
 * the mock interceptor are added only when offline mode and a lower environment are both active.
 */
package com.pelvinex.android.network.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.core.AuthorizationInterceptor;
import com.pelvinex.android.network.core.BaseRequestInterceptor;
import com.pelvinex.android.network.core.NetworkConnectionInterceptor;
import com.pelvinex.android.network.core.VmcpClient;
import com.pelvinex.android.network.core.offline.HttpMockInterceptor;
import com.pelvinex.android.network.di.qualifier.ApplicationContext;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger Module class that is response of providing {@link OkHttpClient}
 */

@dagger.Module
public class OkHttpClientModule {

  /**
   * Name of the private SharedPreferences file that holds offline-mode settings;
   * OFFLINE_SETTINGS_DELAY is the int key read from it.
   */
  public static final String SHARED_PREF_NAME = "offlineSelection";
  public static final String OFFLINE_SETTINGS_DELAY = "OFFLINE_SETTINGS_DELAY";

  /**
   * Applied in seconds to both the read and the write timeout.
   */
  private static final int NETWORK_CALL_TIMEOUT = 60;

  @Provides
  public OkHttpClient provideOkHttpClient(@ApplicationContext Context context,
                                          AuthorizationInterceptor authorizationInterceptor,
                                          HttpLoggingInterceptor loggingInterceptor,
                                          BaseRequestInterceptor baseRequestInterceptor,
                                          HttpMockInterceptor httpMockInterceptor,
                                          NetworkConnectionInterceptor networkConnectionInterceptor,
                                          Cache cache) {
    OkHttpClient.Builder builder = VmcpClient.getClientBuilder();
    // OkHttp runs application interceptors in the order they are added, so authorization and
    // base-request changes are applied before logging, and the logger sees the request in that
    // changed form.
    builder.addInterceptor(authorizationInterceptor);
    builder.addInterceptor(baseRequestInterceptor);
    builder.addInterceptor(loggingInterceptor);
    builder.addInterceptor(networkConnectionInterceptor);
    // Both flags must be true; otherwise requests go out with no artificial delay and no mock
    // interceptor.
    if (Utility.isOfflineMode() && Utility.isLowerEnvironment()) {
      SharedPreferences preferences = CommonModuleManager.getContext().getSharedPreferences(SHARED_PREF_NAME,
          Context.MODE_PRIVATE);
      // Falls back to 0 when the key has never been saved, which adds a delay of zero
      // milliseconds.
      int networkDelay = preferences.getInt(OFFLINE_SETTINGS_DELAY, 0);
      // The stored value is taken as milliseconds, so 1500 delays each request by 1.5 seconds.
      builder.addInterceptor(new NetworkDelayInterceptor(networkDelay, TimeUnit.MILLISECONDS));
      // Added last, so it receives the request only after every earlier interceptor and the delay
      // have run.
      builder.addInterceptor(httpMockInterceptor);
    }
    // Only the read and write timeouts are set here; the connect timeout stays whatever the
    // builder from VmcpClient already had.
    builder.readTimeout(NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS)
        .cache(cache);
    return builder.build();
  }

  @Provides
  public HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    // Full request and response bodies are logged in test mode or a lower environment; in all
    // other cases logging is off.
    httpLoggingInterceptor.setLevel(Utility.isTestMode() || Utility.isLowerEnvironment() ?
        HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    return httpLoggingInterceptor;
  }

  @Provides
  public HttpMockInterceptor providesOfflineInterceptor(@ApplicationContext Context context) {
    return new HttpMockInterceptor(context);
  }

  @Provides
  public BaseRequestInterceptor providesBaseRequestInterceptor() {
    return new BaseRequestInterceptor();
  }

  @Provides
  public AuthorizationInterceptor providesAuthorizationInterceptor() {
    return new AuthorizationInterceptor();
  }

  @Provides
  public NetworkConnectionInterceptor providesNetworkConnectionInterceptor() {
    return new NetworkConnectionInterceptor();
  }

  @Provides
  public Cache provideCache(File cacheFile) {
    // OkHttp's Cache takes a maximum size in bytes, so the cache is capped at 10,000,000 bytes,
    // about 10 MB.
    return new Cache(cacheFile, 10000000);
  }

  @Provides
  public File provideCacheFile(@ApplicationContext Context context) {
    // Keeps the HTTP cache in its own subdirectory of the app cache dir, which the system may
    // clear when storage is low.
    return new File(context.getCacheDir(), "okhttp_cache");
  }
}
