/*
 * Sets the fragment's cardDetailsViewModel field from a Provider, either through injectMembers or
 * through the static injectCardDetailViewModel helper; each call takes a fresh get() from the
 * provider.
 */
package com.pelvinex.android.vdca.carddetails.view;

import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailsFragment_MembersInjector implements MembersInjector<CardDetailsFragment> {
  private final Provider<CardDetailsViewModel> cardDetailViewModelProvider;

  public CardDetailsFragment_MembersInjector(Provider<CardDetailsViewModel> cardDetailViewModelProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert cardDetailViewModelProvider != null;
    this.cardDetailViewModelProvider = cardDetailViewModelProvider;
  }

  public static MembersInjector<CardDetailsFragment> create(
      Provider<CardDetailsViewModel> cardDetailViewModelProvider) {
    return new CardDetailsFragment_MembersInjector(cardDetailViewModelProvider);
  }

  @Override
  public void injectMembers(CardDetailsFragment instance) {
    // Only injectMembers checks for a null fragment; the static helper below has no check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cardDetailsViewModel = cardDetailViewModelProvider.get();
  }

  public static void injectCardDetailViewModel(CardDetailsFragment instance,
      Provider<CardDetailsViewModel> cardDetailViewModelProvider) {
    instance.cardDetailsViewModel = cardDetailViewModelProvider.get();
  }
}
