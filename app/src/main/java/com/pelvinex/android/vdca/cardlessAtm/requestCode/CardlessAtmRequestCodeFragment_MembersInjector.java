/*
 * Dagger members injector that fills the request-code fragment's viewModel field from a provider.
 * injectMembers serves the MembersInjector interface, create wraps a provider in a new injector,
 * and injectCardlessAtmRequestCodeViewModel performs the same assignment as a static call. Each
 * injection calls get() on the provider, so the provider's scope decides whether fragments share
 * one instance.
 */
package com.pelvinex.android.vdca.cardlessAtm.requestCode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmRequestCodeFragment_MembersInjector
        implements MembersInjector<CardlessAtmRequestCodeFragment> {
  private final Provider<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelProvider;

  public CardlessAtmRequestCodeFragment_MembersInjector(
      Provider<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is kept until
    // get() is first called.
    assert cardlessAtmRequestCodeViewModelProvider != null;
    this.cardlessAtmRequestCodeViewModelProvider = cardlessAtmRequestCodeViewModelProvider;
  }

  @Override
  public void injectMembers(CardlessAtmRequestCodeFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before the provider is asked for a view model.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = cardlessAtmRequestCodeViewModelProvider.get();
  }

  public static MembersInjector<CardlessAtmRequestCodeFragment> create(
      Provider<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelProvider) {
    return new CardlessAtmRequestCodeFragment_MembersInjector(
        cardlessAtmRequestCodeViewModelProvider);
  }

  public static void injectCardlessAtmRequestCodeViewModel(
      CardlessAtmRequestCodeFragment instance,
      Provider<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelProvider) {
    // There is no null check on this path, so a null instance throws NullPointerException at the
    // assignment.
    instance.viewModel = cardlessAtmRequestCodeViewModelProvider.get();
  }
}
