/*
 * Dagger factory that supplies DigitalIssuanceServiceImpl. get() asks the
 * IDigitalIssuanceServiceAPI provider and then the APIParams provider, hands both to the
 * constructor, and returns a new instance on each call with no caching of its own.
 */
package com.pelvinex.android.network.services.di;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalIssuanceServiceImpl_Factory implements Factory<DigitalIssuanceServiceImpl> {
  private final Provider<IDigitalIssuanceServiceAPI> digitalIssuanceServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public DigitalIssuanceServiceImpl_Factory(
      Provider<IDigitalIssuanceServiceAPI> digitalIssuanceServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These provider null checks are assert statements, so they are active only when assertions
    // are enabled.
    assert digitalIssuanceServiceAPIProvider != null;
    this.digitalIssuanceServiceAPIProvider = digitalIssuanceServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public DigitalIssuanceServiceImpl get() {
    return new DigitalIssuanceServiceImpl(
        digitalIssuanceServiceAPIProvider.get(),
        apiParamsProvider.get());
  }

  public static Factory<DigitalIssuanceServiceImpl> create(
      Provider<IDigitalIssuanceServiceAPI> digitalIssuanceServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new DigitalIssuanceServiceImpl_Factory(digitalIssuanceServiceAPIProvider, apiParamsProvider);
  }
}
