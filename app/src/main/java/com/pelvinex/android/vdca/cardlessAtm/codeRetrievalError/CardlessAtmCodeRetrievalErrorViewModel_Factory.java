/*
 * Supplies code retrieval error view models to the dependency graph. Each get call creates a new
 * instance and runs the members injector on it before returning it.
 */
package com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardlessAtmCodeRetrievalErrorViewModel_Factory implements Factory<CardlessAtmCodeRetrievalErrorViewModel> {
  private final MembersInjector<CardlessAtmCodeRetrievalErrorViewModel> cardlessAtmCodeRetrievalErrorViewModelMembersInjector;

  public CardlessAtmCodeRetrievalErrorViewModel_Factory(
      MembersInjector<CardlessAtmCodeRetrievalErrorViewModel> cardlessAtmCodeRetrievalErrorViewModelMembersInjector) {
    // Only evaluated when Java assertions are enabled.
    assert cardlessAtmCodeRetrievalErrorViewModelMembersInjector != null;
    this.cardlessAtmCodeRetrievalErrorViewModelMembersInjector = cardlessAtmCodeRetrievalErrorViewModelMembersInjector;
  }

  @Override
  public CardlessAtmCodeRetrievalErrorViewModel get() {
    // The instance that is returned is the one just injected, so callers never share a view model
    // through this factory.
    return MembersInjectors.injectMembers(
        cardlessAtmCodeRetrievalErrorViewModelMembersInjector, new CardlessAtmCodeRetrievalErrorViewModel());
  }

  public static Factory<CardlessAtmCodeRetrievalErrorViewModel> create(
      MembersInjector<CardlessAtmCodeRetrievalErrorViewModel> cardlessAtmCodeRetrievalErrorViewModelMembersInjector) {
    return new CardlessAtmCodeRetrievalErrorViewModel_Factory(cardlessAtmCodeRetrievalErrorViewModelMembersInjector);
  }
}
