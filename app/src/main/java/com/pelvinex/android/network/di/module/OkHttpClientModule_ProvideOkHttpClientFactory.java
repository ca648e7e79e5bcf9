/*
 * Exposes OkHttpClientModule.provideOkHttpClient to Dagger as a Factory. It holds one provider for
 * each dependency of that method, along with the module. On every get() it resolves all seven
 * providers and passes their values in the method's parameter order. The assembled client comes
 * back to the caller, and a null result is rejected.
 */
package com.pelvinex.android.network.di.module;

import android.content.Context;

import com.pelvinex.android.network.core.AuthorizationInterceptor;
import com.pelvinex.android.network.core.BaseRequestInterceptor;
import com.pelvinex.android.network.core.NetworkConnectionInterceptor;
import com.pelvinex.android.network.core.offline.HttpMockInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;
  /**
   * Supplies the Context for the module's first parameter.
   */
  private final Provider<Context> applicationContextProvider;
  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private final Provider<BaseRequestInterceptor> baseRequestInterceptorProvider;
  /**
   * This provider is resolved on every get(), even when offline mode is off and the module leaves
   * the mock interceptor out of the chain, so its construction cost is paid either way.
   */
  private final Provider<HttpMockInterceptor> httpMockInterceptorProvider;
  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;
  private final Provider<Cache> cacheProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(
      OkHttpClientModule module,
      Provider<Context> applicationContextProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<BaseRequestInterceptor> baseRequestInterceptorProvider,
      Provider<HttpMockInterceptor> httpMockInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<Cache> cacheProvider) {
    // Each assert only runs with assertions enabled; otherwise a null provider fails with a
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert authorizationInterceptorProvider != null;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    assert httpLoggingInterceptorProvider != null;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    assert baseRequestInterceptorProvider != null;
    this.baseRequestInterceptorProvider = baseRequestInterceptorProvider;
    assert httpMockInterceptorProvider != null;
    this.httpMockInterceptorProvider = httpMockInterceptorProvider;
    assert networkConnectionInterceptorProvider != null;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments must follow provideOkHttpClient's parameter order. Since all seven types
    // differ, a change to that signature makes this call fail to compile instead of passing values
    // to the wrong parameters.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            applicationContextProvider.get(),
            authorizationInterceptorProvider.get(),
            httpLoggingInterceptorProvider.get(),
            baseRequestInterceptorProvider.get(),
            httpMockInterceptorProvider.get(),
            networkConnectionInterceptorProvider.get(),
            cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the module and providers in the same order as the constructor and stores them unchanged.
   */
  public static Factory<OkHttpClient> create(
      OkHttpClientModule module,
      Provider<Context> applicationContextProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<BaseRequestInterceptor> baseRequestInterceptorProvider,
      Provider<HttpMockInterceptor> httpMockInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(
        module,
        applicationContextProvider,
        authorizationInterceptorProvider,
        httpLoggingInterceptorProvider,
        baseRequestInterceptorProvider,
        httpMockInterceptorProvider,
        networkConnectionInterceptorProvider,
        cacheProvider);
  }
}
