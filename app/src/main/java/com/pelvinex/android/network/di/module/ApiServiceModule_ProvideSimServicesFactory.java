/*
 * Supplies the SIM service API by passing a builder from builderProvider to the module's
 * provideSimServices on each get().
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.sim.ISimServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideSimServicesFactory implements Factory<ISimServiceAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideSimServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Active only with assertions on; without them a null goes unnoticed until get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ISimServiceAPI get() {
    // The service is rebuilt on every call, not stored, and a null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideSimServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to obtain the same factory as the constructor.
   */
  public static Factory<ISimServiceAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideSimServicesFactory(module, builderProvider);
  }
}
