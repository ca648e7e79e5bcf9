/*
 * Lets the dependency graph create the code retrieval error fragment itself, using its injectable
 * constructor. Each get call builds a new fragment and runs the members injector on it, so
 * viewModel is already filled when the fragment is returned.
 */
package com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardlessAtmCodeRetrievalErrorFragment_Factory implements Factory<CardlessAtmCodeRetrievalErrorFragment> {
  private final MembersInjector<CardlessAtmCodeRetrievalErrorFragment> cardlessAtmCodeRetrievalErrorFragmentMembersInjector;

  public CardlessAtmCodeRetrievalErrorFragment_Factory(
      MembersInjector<CardlessAtmCodeRetrievalErrorFragment> cardlessAtmCodeRetrievalErrorFragmentMembersInjector) {
    // Only enforced when Java assertions are enabled.
    assert cardlessAtmCodeRetrievalErrorFragmentMembersInjector != null;
    this.cardlessAtmCodeRetrievalErrorFragmentMembersInjector = cardlessAtmCodeRetrievalErrorFragmentMembersInjector;
  }

  @Override
  public CardlessAtmCodeRetrievalErrorFragment get() {
    // Returns the same instance it injected. This is a separate path from the fragment's own
    // inject call in onCreate.
    return MembersInjectors.injectMembers(
        cardlessAtmCodeRetrievalErrorFragmentMembersInjector, new CardlessAtmCodeRetrievalErrorFragment());
  }

  /**
   * Static creator the component calls when it wires this factory.
   */
  public static Factory<CardlessAtmCodeRetrievalErrorFragment> create(
      MembersInjector<CardlessAtmCodeRetrievalErrorFragment> cardlessAtmCodeRetrievalErrorFragmentMembersInjector) {
    return new CardlessAtmCodeRetrievalErrorFragment_Factory(cardlessAtmCodeRetrievalErrorFragmentMembersInjector);
  }
}
