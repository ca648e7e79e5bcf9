/*
 * Dagger members injector that fills the first-time fragment's viewModel field from a provider.
 * injectMembers is the path used through the MembersInjector interface, create builds an injector
 * around a provider, and injectSharedViewModel does the same assignment statically. Each injection
 * calls get() on the provider, so whether two fragments share one view model depends on how that
 * provider is scoped.
 */
package com.pelvinex.android.vdca.cardlessAtm.firstTimeUser;

import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmFirstTimeUserFragment_MembersInjector
        implements MembersInjector<CardlessAtmFirstTimeUserFragment> {
  private final Provider<CardlessAtmRequestCodeViewModel> sharedViewModelProvider;

  public CardlessAtmFirstTimeUserFragment_MembersInjector(
      Provider<CardlessAtmRequestCodeViewModel> sharedViewModelProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is kept and
    // fails at the first get().
    assert sharedViewModelProvider != null;
    this.sharedViewModelProvider = sharedViewModelProvider;
  }

  @Override
  public void injectMembers(CardlessAtmFirstTimeUserFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before the provider is consulted.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = sharedViewModelProvider.get();
  }

  public static MembersInjector<CardlessAtmFirstTimeUserFragment> create(
      Provider<CardlessAtmRequestCodeViewModel> sharedViewModelProvider) {
    return new CardlessAtmFirstTimeUserFragment_MembersInjector(sharedViewModelProvider);
  }

  public static void injectSharedViewModel(
      CardlessAtmFirstTimeUserFragment instance,
      Provider<CardlessAtmRequestCodeViewModel> sharedViewModelProvider) {
    // Unlike injectMembers there is no null check here, so a null instance throws
    // NullPointerException on the assignment.
    instance.viewModel = sharedViewModelProvider.get();
  }
}
