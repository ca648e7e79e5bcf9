/*
 * Exposes OkHttpClientModule.provideLoggingInterceptor to Dagger as a Factory; each get() has the
 * module build a new logging interceptor, whose level is chosen from the environment at that
 * moment, and rejects null.
 */
package com.pelvinex.android.network.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientModule_ProvideLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvideLoggingInterceptorFactory(OkHttpClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The level is decided inside the module at each call, not when the factory is created.
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(OkHttpClientModule module) {
    return new OkHttpClientModule_ProvideLoggingInterceptorFactory(module);
  }
}
