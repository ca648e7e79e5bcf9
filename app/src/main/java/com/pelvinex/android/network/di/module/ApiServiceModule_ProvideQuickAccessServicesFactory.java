/*
 * Supplies the quick-access API, delegating construction to the module's
 * provideQuickAccessServices with a builder obtained from builderProvider on each get().
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.quickaccess.IQuickAccessAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideQuickAccessServicesFactory
    implements Factory<IQuickAccessAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideQuickAccessServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Assertions may be disabled, in which case nulls pass through here unchecked.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IQuickAccessAPI get() {
    // Order matters: the builder comes from the provider before the module runs; a null service is
    // turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideQuickAccessServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance typed as Factory, same as the constructor.
   */
  public static Factory<IQuickAccessAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideQuickAccessServicesFactory(module, builderProvider);
  }
}
