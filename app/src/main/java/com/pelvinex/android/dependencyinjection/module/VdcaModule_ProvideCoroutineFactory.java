/*
 * Exposes the static VdcaModule.provideCoroutineDispatcherProvider() as a Factory. The provider
 * needs no module instance or inputs, so the factory is stateless and one shared INSTANCE serves
 * every caller.
 */
package com.pelvinex.android.dependencyinjection.module;

import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VdcaModule_ProvideCoroutineFactory implements Factory<CoroutineDispatcherProvider> {
  private static final VdcaModule_ProvideCoroutineFactory INSTANCE = new VdcaModule_ProvideCoroutineFactory();

  @Override
  public CoroutineDispatcherProvider get() {
    // Calls the static method on each get(), so whether callers share a dispatcher provider
    // depends on that method. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        VdcaModule.provideCoroutineDispatcherProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoroutineDispatcherProvider> create() {
    return INSTANCE;
  }

  /** Proxies {@link VdcaModule#provideCoroutineDispatcherProvider()}. */
  public static CoroutineDispatcherProvider proxyProvideCoroutine() {
    return VdcaModule.provideCoroutineDispatcherProvider();
  }
}
