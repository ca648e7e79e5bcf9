/*
 * Provides the travel-services API: get() requests a builder from builderProvider and delegates
 * construction to the module's provideTravelServicesAPI.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.vtns.ITravelServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideTravelServicesAPIFactory
    implements Factory<ITravelServicesAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideTravelServicesAPIFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Effective only with assertions enabled; otherwise a null reference is kept and surfaces in
    // get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ITravelServicesAPI get() {
    // Every call fetches a new builder from the provider and calls the module again; a null result
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideTravelServicesAPI(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, typed as Factory.
   */
  public static Factory<ITravelServicesAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideTravelServicesAPIFactory(module, builderProvider);
  }
}
