/*
 * Exposes OkHttpClientModule.providesAuthorizationInterceptor to Dagger as a Factory; each get()
 * asks the module for an AuthorizationInterceptor and throws a NullPointerException if it is null.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.core.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientModule_ProvidesAuthorizationInterceptorFactory
    implements Factory<AuthorizationInterceptor> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvidesAuthorizationInterceptorFactory(OkHttpClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthorizationInterceptor get() {
    // The module constructs a new interceptor on each call, so repeated get() calls do not share
    // one instance through this factory.
    return Preconditions.checkNotNull(
        module.providesAuthorizationInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthorizationInterceptor> create(OkHttpClientModule module) {
    return new OkHttpClientModule_ProvidesAuthorizationInterceptorFactory(module);
  }
}
