/*
 * Provides the receive-money API: on each get() a Retrofit.Builder from the provider is passed to
 * the module's provideReceiveMoneyServiceApi and the result is checked for null.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.receivemoney.IReceiveMoneyServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideReceiveMoneyServiceApiFactory
    implements Factory<IReceiveMoneyServiceAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvideReceiveMoneyServiceApiFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Only checked when assertions are enabled; otherwise a null argument shows up as a failure in
    // get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IReceiveMoneyServiceAPI get() {
    // There is no cached instance, so each call rebuilds through the module; a null return raises
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideReceiveMoneyServiceApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returned as a Factory.
   */
  public static Factory<IReceiveMoneyServiceAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvideReceiveMoneyServiceApiFactory(module, builderProvider);
  }
}
