/*
 * Provides the profile API: each get() draws a Retrofit.Builder from builderProvider and delegates
 * creation to the module's provideProfileServices.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.profile.IProfileServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideProfileServicesFactory
    implements Factory<IProfileServiceAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideProfileServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Without assertions enabled, these checks are skipped and a null module or provider would
    // only fail at get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IProfileServiceAPI get() {
    // Nothing is stored, so repeated calls repeat the module call; a null result is rejected with
    // a NullPointerException carrying this text.
    return Preconditions.checkNotNull(
        module.provideProfileServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProfileServiceAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideProfileServicesFactory(module, builderProvider);
  }
}
