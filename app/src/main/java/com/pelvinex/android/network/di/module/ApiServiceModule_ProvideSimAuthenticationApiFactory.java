/*
 * Exposes the SIM login API to injection; get() fetches a builder from builderProvider and gives
 * it to the module's provideSimAuthenticationApi.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.login.ISimLoginServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideSimAuthenticationApiFactory
    implements Factory<ISimLoginServicesAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideSimAuthenticationApiFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // These checks depend on JVM assertions being enabled and are skipped otherwise.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ISimLoginServicesAPI get() {
    // Each call runs the provider and then the module again; if the module yields null,
    // checkNotNull throws NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.provideSimAuthenticationApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<ISimLoginServicesAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideSimAuthenticationApiFactory(module, builderProvider);
  }
}
