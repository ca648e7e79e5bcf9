/*
 * Dagger Factory for CardProvisioningServiceImpl: it keeps providers for ICardProvisioningAPI and
 * APIParams, and get() pulls one value from each and builds a new service. create() wraps
 * providers into a factory, while newCardProvisioningServiceImpl builds an instance straight from
 * ready values with no providers involved.
 */
package com.pelvinex.android.network.services.cbp;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardProvisioningServiceImpl_Factory
    implements Factory<CardProvisioningServiceImpl> {
  private final Provider<ICardProvisioningAPI> cardProvisioningAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public CardProvisioningServiceImpl_Factory(
      Provider<ICardProvisioningAPI> cardProvisioningAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These null checks take effect only when assertions are enabled.
    assert cardProvisioningAPIProvider != null;
    this.cardProvisioningAPIProvider = cardProvisioningAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public CardProvisioningServiceImpl get() {
    // Both providers are asked again on every get(), so whether the API and APIParams are shared
    // depends on how those providers are scoped.
    return new CardProvisioningServiceImpl(
        cardProvisioningAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<CardProvisioningServiceImpl> create(
      Provider<ICardProvisioningAPI> cardProvisioningAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new CardProvisioningServiceImpl_Factory(cardProvisioningAPIProvider, apiParamsProvider);
  }

  public static CardProvisioningServiceImpl newCardProvisioningServiceImpl(
      ICardProvisioningAPI iCardProvisioningAPI, APIParams apiParams) {
    return new CardProvisioningServiceImpl(iCardProvisioningAPI, apiParams);
  }
}
