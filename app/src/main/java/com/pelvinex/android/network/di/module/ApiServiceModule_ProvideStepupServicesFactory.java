/*
 * Provides the step-up API: each get() draws a Retrofit.Builder from the provider and hands it to
 * the module's provideStepupServices.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.cbp.IStepUpServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideStepupServicesFactory
    implements Factory<IStepUpServicesAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideStepupServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // These asserts are skipped unless assertions are enabled, so a null may only fail later in
    // get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IStepUpServicesAPI get() {
    // The builder is fetched first, then passed to the module; a null service is rejected with a
    // NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideStepupServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a fresh instance under the Factory type.
   */
  public static Factory<IStepUpServicesAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideStepupServicesFactory(module, builderProvider);
  }
}
