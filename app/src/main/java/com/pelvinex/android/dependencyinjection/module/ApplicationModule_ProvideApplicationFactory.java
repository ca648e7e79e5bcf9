/*
 * Adapts ApplicationModule.provideApplication() to Dagger's Factory interface. get() keeps no
 * cache and calls the module each time, throwing NullPointerException with the quoted message if
 * the result is null.
 */
package com.pelvinex.android.dependencyinjection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A plain constructor call, so each create() yields a new factory bound to the given module.
   */
  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideApplication()}. */
  public static Application proxyProvideApplication(ApplicationModule instance) {
    return instance.provideApplication();
  }
}
