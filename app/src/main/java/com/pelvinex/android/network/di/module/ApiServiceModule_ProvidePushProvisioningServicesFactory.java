/*
 * Yields the push-provisioning API: get() pulls a builder from builderProvider and lets the
 * module's providePushProvisioningServices build the service from it.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.pushProvisioning.IPushProvisioningAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvidePushProvisioningServicesFactory
    implements Factory<IPushProvisioningAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvidePushProvisioningServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // These guards run only when JVM assertions are enabled, so they cannot be relied on in
    // ordinary runs.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IPushProvisioningAPI get() {
    // The result is not kept between calls; every get() repeats the builder fetch and module call,
    // and a null return throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.providePushProvisioningServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static Factory<IPushProvisioningAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvidePushProvisioningServicesFactory(module, builderProvider);
  }
}
