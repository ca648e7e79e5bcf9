/*
 * Exposes NetworkModule.provideContext() to Dagger as a Factory: create() wraps a module instance,
 * and each get() asks the module for the Context and rejects a null result.
 */
package com.pelvinex.android.network.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideContextFactory implements Factory<Context> {
  private final NetworkModule module;

  public NetworkModule_ProvideContextFactory(NetworkModule module) {
    // Assertions are usually disabled at runtime, so a null module would only show up as a failure
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context from the module becomes a NullPointerException here instead of reaching the
    // class being injected.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(NetworkModule module) {
    return new NetworkModule_ProvideContextFactory(module);
  }

  /** Proxies {@link NetworkModule#provideContext()}. */
  public static Context proxyProvideContext(NetworkModule instance) {
    return instance.provideContext();
  }
}
