/*
 * Creates CardlessAtmViewModel objects for Dagger by calling the no-argument constructor and then
 * applying the members injector, which sets the repository field. The constructor only builds
 * LiveData, so the repository must not be used until injection is done.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardlessAtmViewModel_Factory implements Factory<CardlessAtmViewModel> {
  private final MembersInjector<CardlessAtmViewModel> cardlessAtmViewModelMembersInjector;

  public CardlessAtmViewModel_Factory(
      MembersInjector<CardlessAtmViewModel> cardlessAtmViewModelMembersInjector) {
    assert cardlessAtmViewModelMembersInjector != null;
    this.cardlessAtmViewModelMembersInjector = cardlessAtmViewModelMembersInjector;
  }

  @Override
  public CardlessAtmViewModel get() {
    // Injection follows construction, so repository is still null while the constructor runs.
    return MembersInjectors.injectMembers(
        cardlessAtmViewModelMembersInjector, new CardlessAtmViewModel());
  }

  public static Factory<CardlessAtmViewModel> create(
      MembersInjector<CardlessAtmViewModel> cardlessAtmViewModelMembersInjector) {
    return new CardlessAtmViewModel_Factory(cardlessAtmViewModelMembersInjector);
  }
}
