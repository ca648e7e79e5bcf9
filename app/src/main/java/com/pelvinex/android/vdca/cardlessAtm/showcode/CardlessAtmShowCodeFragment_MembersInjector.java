/*
 * Sets the fragment's viewModel field from a Dagger provider. The instance built by create or the
 * constructor keeps the provider and calls get() on it on every injectMembers call. The static
 * method does the same with a provider the caller supplies.
 */
package com.pelvinex.android.vdca.cardlessAtm.showcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmShowCodeFragment_MembersInjector implements MembersInjector<CardlessAtmShowCodeFragment> {
  private final Provider<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelProvider;

  public CardlessAtmShowCodeFragment_MembersInjector(
      Provider<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelProvider) {
    // This is checked only when assertions are enabled; with them off, a null provider is stored
    // and fails at the first injection.
    assert cardlessAtmShowCodeViewModelProvider != null;
    this.cardlessAtmShowCodeViewModelProvider = cardlessAtmShowCodeViewModelProvider;
  }

  public static MembersInjector<CardlessAtmShowCodeFragment> create(
      Provider<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelProvider) {
    return new CardlessAtmShowCodeFragment_MembersInjector(cardlessAtmShowCodeViewModelProvider);
  }

  @Override
  public void injectMembers(CardlessAtmShowCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = cardlessAtmShowCodeViewModelProvider.get();
  }

  public static void injectCardlessAtmShowCodeViewModel(
      CardlessAtmShowCodeFragment instance,
      Provider<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelProvider) {
    instance.viewModel = cardlessAtmShowCodeViewModelProvider.get();
  }
}
