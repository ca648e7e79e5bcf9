/*
 * Hands the PIN-management API to Dagger: get() takes a Retrofit.Builder from the injected
 * provider and passes it to the module's providePinManagementServices.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.pinmanagement.IPinManagementServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvidePinManagementServicesFactory
    implements Factory<IPinManagementServicesAPI> {
  private final ApiServiceModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiServiceModule_ProvidePinManagementServicesFactory(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null is stored and fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public IPinManagementServicesAPI get() {
    // No caching: each call fetches a builder and rebuilds through the module, and a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePinManagementServices(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPinManagementServicesAPI> create(
      ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiServiceModule_ProvidePinManagementServicesFactory(module, builderProvider);
  }
}
