/*
 * Supplies the Service from ServiceModule.provideService$app_release() as a Factory. No value is
 * cached, so every get() calls the module again and rejects null.
 */
package com.pelvinex.android.dependencyinjection.module;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideService$app_releaseFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideService$app_releaseFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Service get() {
    return Preconditions.checkNotNull(
        module.provideService$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a new factory around the given module, and besides the constructor it is the
   * only way to obtain one.
   */
  public static Factory<Service> create(ServiceModule module) {
    return new ServiceModule_ProvideService$app_releaseFactory(module);
  }
}
