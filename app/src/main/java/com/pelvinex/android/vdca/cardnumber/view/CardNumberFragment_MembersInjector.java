/*
 * Gives a CardNumberFragment its view model by assigning the provider's result straight to the
 * fragment's viewModel field on each injection.
 */
package com.pelvinex.android.vdca.cardnumber.view;

import com.pelvinex.android.vdca.cardnumber.viewmodel.CardNumberViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardNumberFragment_MembersInjector implements MembersInjector<CardNumberFragment> {
  private final Provider<CardNumberViewModel> viewModelProvider;

  public CardNumberFragment_MembersInjector(Provider<CardNumberViewModel> viewModelProvider) {
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(CardNumberFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment means viewModel must stay non-private. Each injection asks the
    // provider again, so the fragment gets whatever instance that provider's scope yields.
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<CardNumberFragment> create(
      Provider<CardNumberViewModel> viewModelProvider) {
    return new CardNumberFragment_MembersInjector(viewModelProvider);
  }
}
