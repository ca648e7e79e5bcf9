/*
 * Injects the fragment's view model field by taking a new instance from a provider, which
 * VdcaComponent.inject relies on. The only field set is viewModel, and it must be package-visible
 * for this class to write to it.
 */
package com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmAllowAtmTransactionsFragment_MembersInjector implements MembersInjector<CardlessAtmAllowAtmTransactionsFragment> {
  private final Provider<CardlessAtmAllowAtmTransactionsViewModel> cardlessAtmAllowAtmTransactionsViewModelProvider;

  public CardlessAtmAllowAtmTransactionsFragment_MembersInjector(
      Provider<CardlessAtmAllowAtmTransactionsViewModel> cardlessAtmAllowAtmTransactionsViewModelProvider) {
    // This check only runs when Java assertions are enabled; otherwise a null provider fails
    // later, on get().
    assert cardlessAtmAllowAtmTransactionsViewModelProvider != null;
    this.cardlessAtmAllowAtmTransactionsViewModelProvider = cardlessAtmAllowAtmTransactionsViewModelProvider;
  }

  public static MembersInjector<CardlessAtmAllowAtmTransactionsFragment> create(Provider<CardlessAtmAllowAtmTransactionsViewModel> cardlessAtmAllowAtmTransactionsViewModelProvider) {
    return new CardlessAtmAllowAtmTransactionsFragment_MembersInjector(cardlessAtmAllowAtmTransactionsViewModelProvider);
  }

  @Override
  public void injectMembers(CardlessAtmAllowAtmTransactionsFragment instance) {
    // A null fragment is rejected with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.viewModel = cardlessAtmAllowAtmTransactionsViewModelProvider.get();
    }
  }

  /**
   * Static form for setting just this one field. It does no null check, so a null instance throws
   * when the field is assigned.
   */
  public static void injectCardlessAtmAllowAtmTransactionsViewModel(CardlessAtmAllowAtmTransactionsFragment instance, Provider<CardlessAtmAllowAtmTransactionsViewModel> cardlessAtmAllowAtmTransactionsViewModelProvider) {
    instance.viewModel = cardlessAtmAllowAtmTransactionsViewModelProvider.get();
  }
}
