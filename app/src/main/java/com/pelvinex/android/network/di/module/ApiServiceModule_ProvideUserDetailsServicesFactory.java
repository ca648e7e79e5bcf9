/*
 * Supplies the user-details API by passing a Retrofit.Builder from the provider to the module's
 * provideUserDetailsServices each time get() is called.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.userDetails.IUserDetailsServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideUserDetailsServicesFactory
    implements Factory<IUserDetailsServicesAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideUserDetailsServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // These checks run only when assertions are enabled at run time, so a null can slip through to
    // get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IUserDetailsServicesAPI get() {
    // The service is not stored between calls; a null return from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserDetailsServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method giving the same result as the constructor.
   */
  public static Factory<IUserDetailsServicesAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideUserDetailsServicesFactory(module, builderProvider);
  }
}
