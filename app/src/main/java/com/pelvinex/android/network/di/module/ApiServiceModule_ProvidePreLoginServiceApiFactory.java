/*
 * Supplies the pre-login API to the dependency graph by feeding a builder from builderProvider
 * into the module's providePreLoginServiceApi on each get().
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.prelogin.IPreLoginServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvidePreLoginServiceApiFactory
    implements Factory<IPreLoginServiceAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvidePreLoginServiceApiFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Null checks here are active only when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IPreLoginServiceAPI get() {
    // The builder is requested before the module method runs, and a null return becomes a
    // NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.providePreLoginServiceApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the instance as a plain Factory.
   */
  public static Factory<IPreLoginServiceAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvidePreLoginServiceApiFactory(module, builderProvider);
  }
}
