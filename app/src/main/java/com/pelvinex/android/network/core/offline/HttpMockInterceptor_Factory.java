/*
 * Builds HttpMockInterceptor instances for Dagger, passing each one the Context obtained from the
 * held provider at the moment get is called.
 */
package com.pelvinex.android.network.core.offline;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpMockInterceptor_Factory implements Factory<HttpMockInterceptor> {
  private final Provider<Context> mContextProvider;

  public HttpMockInterceptor_Factory(Provider<Context> mContextProvider) {
    // This check runs only when JVM assertions are enabled.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public final HttpMockInterceptor get() {
    // Nothing is cached, so each call creates a separate interceptor.
    return new HttpMockInterceptor(mContextProvider.get());
  }

  public static Factory<HttpMockInterceptor> create(Provider<Context> mContextProvider) {
    return new HttpMockInterceptor_Factory(mContextProvider);
  }
}
