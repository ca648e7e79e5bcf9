/*
 * Builds view models for the allow-ATM-transactions screen for the dependency graph. Each get call
 * creates a new instance with the no-argument constructor and runs the members injector on it
 * before returning it.
 */
package com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardlessAtmAllowAtmTransactionsViewModel_Factory implements Factory<CardlessAtmAllowAtmTransactionsViewModel> {
  private final MembersInjector<CardlessAtmAllowAtmTransactionsViewModel> cardlessAtmAllowAtmTransactionsViewModelMembersInjector;

  public CardlessAtmAllowAtmTransactionsViewModel_Factory(
      MembersInjector<CardlessAtmAllowAtmTransactionsViewModel> cardlessAtmAllowAtmTransactionsViewModelMembersInjector) {
    // Only checked when Java assertions are enabled.
    assert cardlessAtmAllowAtmTransactionsViewModelMembersInjector != null;
    this.cardlessAtmAllowAtmTransactionsViewModelMembersInjector = cardlessAtmAllowAtmTransactionsViewModelMembersInjector;
  }

  @Override
  public CardlessAtmAllowAtmTransactionsViewModel get() {
    // injectMembers applies the injector to the new instance and returns that same instance, so no
    // instance is shared between calls.
    return MembersInjectors.injectMembers(
        cardlessAtmAllowAtmTransactionsViewModelMembersInjector, new CardlessAtmAllowAtmTransactionsViewModel());
  }

  /**
   * Static entry point the component uses instead of calling the constructor directly.
   */
  public static Factory<CardlessAtmAllowAtmTransactionsViewModel> create(
      MembersInjector<CardlessAtmAllowAtmTransactionsViewModel> cardlessAtmAllowAtmTransactionsViewModelMembersInjector) {
    return new CardlessAtmAllowAtmTransactionsViewModel_Factory(cardlessAtmAllowAtmTransactionsViewModelMembersInjector);
  }
}
