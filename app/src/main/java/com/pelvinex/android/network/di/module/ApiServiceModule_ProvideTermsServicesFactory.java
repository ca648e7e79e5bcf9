/*
 * Supplies the terms API, building it through the module's provideTermsServices with a builder
 * taken from builderProvider each time get() runs.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.terms.ITermsServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideTermsServicesFactory
    implements Factory<ITermsServicesAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideTermsServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Guards that work only when JVM assertions are turned on.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ITermsServicesAPI get() {
    // Nothing is cached, so each call repeats both steps; if the module returns null,
    // NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.provideTermsServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returned as a Factory.
   */
  public static Factory<ITermsServicesAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideTermsServicesFactory(module, builderProvider);
  }
}
