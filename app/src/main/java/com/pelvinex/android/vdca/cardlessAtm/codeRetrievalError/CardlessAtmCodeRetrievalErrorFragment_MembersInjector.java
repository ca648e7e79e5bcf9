/*
 * Sets the code retrieval error fragment's viewModel field from a provider whenever the fragment
 * is injected, either by the factory or by VdcaComponent.inject. The instance method rejects null
 * fragments, and the static method sets the field without any check.
 */
package com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmCodeRetrievalErrorFragment_MembersInjector implements MembersInjector<CardlessAtmCodeRetrievalErrorFragment> {
  private final Provider<CardlessAtmCodeRetrievalErrorViewModel> viewModelProvider;

  public CardlessAtmCodeRetrievalErrorFragment_MembersInjector(
      Provider<CardlessAtmCodeRetrievalErrorViewModel> viewModelProvider) {
    // Skipped unless Java assertions are enabled.
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CardlessAtmCodeRetrievalErrorFragment> create(Provider<CardlessAtmCodeRetrievalErrorViewModel> viewModelProvider) {
    return new CardlessAtmCodeRetrievalErrorFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CardlessAtmCodeRetrievalErrorFragment instance) {
    // A null fragment causes a NullPointerException with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.viewModel = viewModelProvider.get();
    }
  }

  /**
   * Assigns the field directly, so a null instance throws when the field is written.
   */
  public static void injectViewModel(CardlessAtmCodeRetrievalErrorFragment instance, Provider<CardlessAtmCodeRetrievalErrorViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
