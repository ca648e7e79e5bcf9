/*
 * Dagger factory for GetCardServiceImpl that holds two providers and builds a new service from
 * them on each get.
 */
package com.pelvinex.android.network.services.getCard;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCardServiceImpl_Factory implements Factory<GetCardServiceImpl> {
  private final Provider<IGetCardServiceAPI> getCardServicesProvider;

  private final Provider<APIParams> apiParamsProvider;

  public GetCardServiceImpl_Factory(
      Provider<IGetCardServiceAPI> getCardServicesProvider,
      Provider<APIParams> apiParamsProvider) {
    // Enforced only when the runtime has assertions enabled.
    assert getCardServicesProvider != null;
    this.getCardServicesProvider = getCardServicesProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public GetCardServiceImpl get() {
    // Order matters: the constructor takes the API interface first and APIParams second.
    return new GetCardServiceImpl(getCardServicesProvider.get(), apiParamsProvider.get());
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface type.
   */
  public static Factory<GetCardServiceImpl> create(
      Provider<IGetCardServiceAPI> getCardServicesProvider,
      Provider<APIParams> apiParamsProvider) {
    return new GetCardServiceImpl_Factory(getCardServicesProvider, apiParamsProvider);
  }
}
