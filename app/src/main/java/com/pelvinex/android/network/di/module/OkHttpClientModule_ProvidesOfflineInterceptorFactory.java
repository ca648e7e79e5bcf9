/*
 * Exposes OkHttpClientModule.providesOfflineInterceptor to Dagger as a Factory. Each get()
 * resolves a Context from the provider and passes it to the module, which builds an
 * HttpMockInterceptor around it. A null result is rejected.
 */
package com.pelvinex.android.network.di.module;

import android.content.Context;

import com.pelvinex.android.network.core.offline.HttpMockInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientModule_ProvidesOfflineInterceptorFactory
    implements Factory<HttpMockInterceptor> {
  private final OkHttpClientModule module;
  /**
   * Supplies the Context the module hands to the HttpMockInterceptor constructor.
   */
  private final Provider<Context> applicationContextProvider;

  public OkHttpClientModule_ProvidesOfflineInterceptorFactory(
      OkHttpClientModule module, Provider<Context> applicationContextProvider) {
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public HttpMockInterceptor get() {
    // The Context is resolved again on each call, so each new interceptor is built with whatever
    // Context the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.providesOfflineInterceptor(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpMockInterceptor> create(
      OkHttpClientModule module, Provider<Context> applicationContextProvider) {
    return new OkHttpClientModule_ProvidesOfflineInterceptorFactory(
        module, applicationContextProvider);
  }
}
