/*
 * Feeds the Context from ServiceModule.provideContext$app_release() into Dagger, asking the module
 * on each get() and throwing NullPointerException with the given message if it returns null.
 */
package com.pelvinex.android.dependencyinjection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvideContext$app_releaseFactory(ServiceModule module) {
    assert module != null;
    // The assert guards only when assertions are enabled; otherwise a null module fails on the
    // first get().
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ServiceModule module) {
    return new ServiceModule_ProvideContext$app_releaseFactory(module);
  }
}
