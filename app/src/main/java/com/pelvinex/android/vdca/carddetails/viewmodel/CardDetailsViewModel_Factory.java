/*
 * Dagger factory that builds CardDetailsViewModel with its no-argument constructor and then fills
 * its injected fields through the supplied MembersInjector.
 */
package com.pelvinex.android.vdca.carddetails.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardDetailsViewModel_Factory implements Factory<CardDetailsViewModel> {
  private final MembersInjector<CardDetailsViewModel> cardDetailsViewModelMembersInjector;

  public CardDetailsViewModel_Factory(
      MembersInjector<CardDetailsViewModel> cardDetailsViewModelMembersInjector) {
    assert cardDetailsViewModelMembersInjector != null;
    this.cardDetailsViewModelMembersInjector = cardDetailsViewModelMembersInjector;
  }

  @Override
  public CardDetailsViewModel get() {
    // Each call makes a new view model, and injecting it right away sets addCardRepository before
    // any lookup can use it.
    return MembersInjectors.injectMembers(
        cardDetailsViewModelMembersInjector, new CardDetailsViewModel());
  }

  public static Factory<CardDetailsViewModel> create(
      MembersInjector<CardDetailsViewModel> cardDetailsViewModelMembersInjector) {
    return new CardDetailsViewModel_Factory(cardDetailsViewModelMembersInjector);
  }
}
