/*
 * Exposes OkHttpClientModule.providesNetworkConnectionInterceptor to Dagger as a Factory; each
 * get() has the module build a NetworkConnectionInterceptor and rejects a null result.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.core.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientModule_ProvidesNetworkConnectionInterceptorFactory
    implements Factory<NetworkConnectionInterceptor> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvidesNetworkConnectionInterceptorFactory(
      OkHttpClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    // Since the module constructs a new object each time, repeated get() calls return distinct
    // interceptors.
    return Preconditions.checkNotNull(
        module.providesNetworkConnectionInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkConnectionInterceptor> create(OkHttpClientModule module) {
    return new OkHttpClientModule_ProvidesNetworkConnectionInterceptorFactory(module);
  }
}
