/*
 * Dagger Factory that builds a CardNumberServiceImpl from two providers, one for
 * ICardNumberServiceAPI and one for APIParams. The providers are stored once at construction and
 * read on every get(), so each call makes a new service instance instead of reusing one.
 */
package com.pelvinex.android.network.services.cardnumber;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardNumberServiceImpl_Factory implements Factory<CardNumberServiceImpl> {
  private final Provider<ICardNumberServiceAPI> cardNumberServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public CardNumberServiceImpl_Factory(
      Provider<ICardNumberServiceAPI> cardNumberServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // A null provider passes these checks unless Java assertions are enabled, and then shows up as
    // a NullPointerException on the first get().
    assert cardNumberServiceAPIProvider != null;
    this.cardNumberServiceAPIProvider = cardNumberServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public CardNumberServiceImpl get() {
    return new CardNumberServiceImpl(
        cardNumberServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<CardNumberServiceImpl> create(
      Provider<ICardNumberServiceAPI> cardNumberServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new CardNumberServiceImpl_Factory(cardNumberServiceAPIProvider, apiParamsProvider);
  }
}
