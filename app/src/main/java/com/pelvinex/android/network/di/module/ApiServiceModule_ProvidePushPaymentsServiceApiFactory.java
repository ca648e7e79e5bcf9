/*
 * Creates the push-payments API for injection by handing a Retrofit.Builder from the provider to
 * the module's providePushPaymentsServiceApi whenever get() is called.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.pushpayments.IPushPaymentsServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvidePushPaymentsServiceApiFactory
    implements Factory<IPushPaymentsServicesAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvidePushPaymentsServiceApiFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // Effective only when assertions are on; a null otherwise surfaces at the first get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IPushPaymentsServicesAPI get() {
    // Each call asks the provider for a builder first, then the module; if the module returns
    // null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePushPaymentsServiceApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor, exposed under the Factory type.
   */
  public static Factory<IPushPaymentsServicesAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvidePushPaymentsServiceApiFactory(module, builderProvider);
  }
}
