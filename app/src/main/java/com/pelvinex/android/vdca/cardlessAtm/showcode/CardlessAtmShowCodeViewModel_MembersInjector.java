/*
 * Fills the view model's package-visible cardlessAtmRepository field from a Provider. It writes
 * the field directly, which works because it shares the view model's package.
 */
package com.pelvinex.android.vdca.cardlessAtm.showcode;

import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmShowCodeViewModel_MembersInjector
    implements MembersInjector<CardlessAtmShowCodeViewModel> {
  private final Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider;

  public CardlessAtmShowCodeViewModel_MembersInjector(
      Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider) {
    assert cardlessAtmRepositoryProvider != null;
    this.cardlessAtmRepositoryProvider = cardlessAtmRepositoryProvider;
  }

  public static MembersInjector<CardlessAtmShowCodeViewModel> create(
      Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider) {
    return new CardlessAtmShowCodeViewModel_MembersInjector(cardlessAtmRepositoryProvider);
  }

  @Override
  public void injectMembers(CardlessAtmShowCodeViewModel instance) {
    // Rejects a null instance with an explicit exception before it touches the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection. Whether each view model receives the same repository depends
    // on the provider's scope.
    instance.cardlessAtmRepository = cardlessAtmRepositoryProvider.get();
  }

  /**
   * Static variant that takes the provider per call and does no null check on the instance.
   */
  public static void injectCardlessAtmRepository(
      CardlessAtmShowCodeViewModel instance,
      Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider) {
    instance.cardlessAtmRepository = cardlessAtmRepositoryProvider.get();
  }
}
