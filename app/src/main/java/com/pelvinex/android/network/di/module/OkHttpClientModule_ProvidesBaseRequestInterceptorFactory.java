/*
 * Exposes OkHttpClientModule.providesBaseRequestInterceptor to Dagger as a Factory; each get() has
 * the module build a BaseRequestInterceptor and rejects a null result.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.core.BaseRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientModule_ProvidesBaseRequestInterceptorFactory
    implements Factory<BaseRequestInterceptor> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvidesBaseRequestInterceptorFactory(OkHttpClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseRequestInterceptor get() {
    // The module calls new on each request, so every get() returns a separate interceptor object.
    return Preconditions.checkNotNull(
        module.providesBaseRequestInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseRequestInterceptor> create(OkHttpClientModule module) {
    return new OkHttpClientModule_ProvidesBaseRequestInterceptorFactory(module);
  }
}
