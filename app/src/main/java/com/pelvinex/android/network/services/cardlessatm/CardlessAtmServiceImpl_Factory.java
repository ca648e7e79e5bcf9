/*
 * Supplies CardlessAtmServiceImpl instances from a provider of ICardlessAtmServiceAPI and a
 * provider of APIParams; create builds the factory and get makes a new service per call.
 */
package com.pelvinex.android.network.services.cardlessatm;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardlessAtmServiceImpl_Factory implements Factory<CardlessAtmServiceImpl> {
  private final Provider<ICardlessAtmServiceAPI> cardlessAtmServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public CardlessAtmServiceImpl_Factory(
      Provider<ICardlessAtmServiceAPI> cardlessAtmServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These checks take effect only with Java assertions enabled; otherwise a null provider is
    // stored and throws a NullPointerException when get calls it.
    assert cardlessAtmServiceAPIProvider != null;
    this.cardlessAtmServiceAPIProvider = cardlessAtmServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public CardlessAtmServiceImpl get() {
    // Both providers are queried each time.
    return new CardlessAtmServiceImpl(
        cardlessAtmServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<CardlessAtmServiceImpl> create(
      Provider<ICardlessAtmServiceAPI> cardlessAtmServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new CardlessAtmServiceImpl_Factory(cardlessAtmServiceAPIProvider, apiParamsProvider);
  }
}
