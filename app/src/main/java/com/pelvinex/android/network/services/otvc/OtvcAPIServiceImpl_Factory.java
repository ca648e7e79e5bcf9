package com.pelvinex.android.network.services.otvc;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OtvcAPIServiceImpl for Dagger from a provider of the Retrofit verification-code API
 * and a provider of APIParams. Each get() constructs a new instance from the current provider
 * results.
 */
public final class OtvcAPIServiceImpl_Factory implements Factory<OtvcAPIServiceImpl> {
  private final Provider<IOtvcServicesAPI> otvcServicesProvider;

  private final Provider<APIParams> apiParamsProvider;

  public OtvcAPIServiceImpl_Factory(
      Provider<IOtvcServicesAPI> otvcServicesProvider, Provider<APIParams> apiParamsProvider) {
    // The null checks use assert, so they run only when the JVM has assertions enabled.
    assert otvcServicesProvider != null;
    this.otvcServicesProvider = otvcServicesProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public OtvcAPIServiceImpl get() {
    // The argument order follows OtvcAPIServiceImpl's @Inject constructor: API first, then
    // APIParams.
    return new OtvcAPIServiceImpl(otvcServicesProvider.get(), apiParamsProvider.get());
  }

  public static Factory<OtvcAPIServiceImpl> create(
      Provider<IOtvcServicesAPI> otvcServicesProvider, Provider<APIParams> apiParamsProvider) {
    return new OtvcAPIServiceImpl_Factory(otvcServicesProvider, apiParamsProvider);
  }
}
