/*
 * Wraps ActivityModule.provideContext() as a Factory for the @ActivityContext Context; each get()
 * asks the module again and rejects a null result with NullPointerException.
 */
package com.pelvinex.android.dependencyinjection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideContextFactory(ActivityModule module) {
    // Checked only when assertions are enabled; otherwise a null module first fails as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvideContextFactory(module);
  }

  /** Proxies {@link ActivityModule#provideContext()}. */
  public static Context proxyProvideContext(ActivityModule instance) {
    return instance.provideContext();
  }
}
