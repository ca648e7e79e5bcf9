/*
 * Supplies EnrollServiceImpl to Dagger, building each one from the current values of an
 * IEnrollServicesAPI provider and an APIParams provider.
 */
package com.pelvinex.android.network.services.enroll;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollServiceImpl_Factory implements Factory<EnrollServiceImpl> {
  private final Provider<IEnrollServicesAPI> enrollServicesAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public EnrollServiceImpl_Factory(
      Provider<IEnrollServicesAPI> enrollServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // Like the other assert here, this check is skipped unless assertions are enabled at runtime.
    assert enrollServicesAPIProvider != null;
    this.enrollServicesAPIProvider = enrollServicesAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public EnrollServiceImpl get() {
    // Both providers are consulted again on every call, so repeated get calls return distinct
    // service objects.
    return new EnrollServiceImpl(enrollServicesAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<EnrollServiceImpl> create(
      Provider<IEnrollServicesAPI> enrollServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new EnrollServiceImpl_Factory(enrollServicesAPIProvider, apiParamsProvider);
  }
}
