/*
 * Exposes NetworkModule.provideApiParams() to Dagger as a Factory: create() wraps a module
 * instance, and each get() asks the module for APIParams again and rejects a null result.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAPIParamsFactory implements Factory<APIParams> {
  private final NetworkModule module;

  public NetworkModule_ProvideAPIParamsFactory(NetworkModule module) {
    // The assert runs only when assertions are enabled, so a null module otherwise fails later, at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public APIParams get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideApiParams(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<APIParams> create(NetworkModule module) {
    return new NetworkModule_ProvideAPIParamsFactory(module);
  }

  /** Proxies {@link NetworkModule#provideApiParams()}. */
  public static APIParams proxyProvideAPIParams(NetworkModule instance) {
    // Calls the module directly with no null check on its result.
    return instance.provideApiParams();
  }
}
