/*
 * Dagger factory for CustomFeatureAPIServiceImpl. get() pulls the Retrofit interface and then
 * APIParams from their providers and builds a new service each time it is called, doing no caching
 * itself.
 */
package com.pelvinex.android.network.services.customfeature;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomFeatureAPIServiceImpl_Factory implements Factory<CustomFeatureAPIServiceImpl> {
  private final Provider<ICustomFeatureServiceAPI> customFeatureServiceProvider;

  private final Provider<APIParams> apiParamsProvider;

  public CustomFeatureAPIServiceImpl_Factory(
      Provider<ICustomFeatureServiceAPI> customFeatureServiceProvider,
      Provider<APIParams> apiParamsProvider) {
    // These checks use assert, which is off unless assertions are enabled, so a null provider
    // would show up only when get() calls it.
    assert customFeatureServiceProvider != null;
    this.customFeatureServiceProvider = customFeatureServiceProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public CustomFeatureAPIServiceImpl get() {
    return new CustomFeatureAPIServiceImpl(
        customFeatureServiceProvider.get(),
        apiParamsProvider.get());
  }

  public static Factory<CustomFeatureAPIServiceImpl> create(
      Provider<ICustomFeatureServiceAPI> customFeatureServiceProvider,
      Provider<APIParams> apiParamsProvider) {
    return new CustomFeatureAPIServiceImpl_Factory(customFeatureServiceProvider, apiParamsProvider);
  }
}
