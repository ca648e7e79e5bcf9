/*
 * Dagger factory for the request-code view model. Each get() builds a new instance with the
 * no-argument constructor and passes it through the members injector, which fills the @Inject
 * repository fields. Every call therefore returns a separate, fully injected object unless a
 * scoping provider wraps this factory.
 */
package com.pelvinex.android.vdca.cardlessAtm.requestCode;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardlessAtmRequestCodeViewModel_Factory
        implements Factory<CardlessAtmRequestCodeViewModel> {
  private final MembersInjector<CardlessAtmRequestCodeViewModel>
      cardlessAtmRequestCodeViewModelMembersInjector;

  public CardlessAtmRequestCodeViewModel_Factory(
      MembersInjector<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelMembersInjector) {
    // The assert only runs when assertions are enabled; otherwise a null injector is kept and
    // fails on the first get().
    assert cardlessAtmRequestCodeViewModelMembersInjector != null;
    this.cardlessAtmRequestCodeViewModelMembersInjector =
        cardlessAtmRequestCodeViewModelMembersInjector;
  }

  @Override
  public CardlessAtmRequestCodeViewModel get() {
    // The constructor does nothing itself, so the repositories are only available after
    // injectMembers has run.
    return MembersInjectors.injectMembers(
        cardlessAtmRequestCodeViewModelMembersInjector, new CardlessAtmRequestCodeViewModel());
  }

  public static Factory<CardlessAtmRequestCodeViewModel> create(
      MembersInjector<CardlessAtmRequestCodeViewModel> cardlessAtmRequestCodeViewModelMembersInjector) {
    return new CardlessAtmRequestCodeViewModel_Factory(
        cardlessAtmRequestCodeViewModelMembersInjector);
  }
}
