/*
 * Provides the VCTC API: each get() takes a builder from builderProvider and hands it to the
 * module's provideVctcServiceApi.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.vctc.IVctcServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideVctcServiceApiFactory
    implements Factory<IVctcServiceAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideVctcServiceApiFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, in get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IVctcServiceAPI get() {
    // Builder fetch comes before the module call, and a null service is turned into a
    // NullPointerException with the text below.
    return Preconditions.checkNotNull(
        module.provideVctcServiceApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory instance, equivalent to the constructor.
   */
  public static Factory<IVctcServiceAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideVctcServiceApiFactory(module, builderProvider);
  }
}
