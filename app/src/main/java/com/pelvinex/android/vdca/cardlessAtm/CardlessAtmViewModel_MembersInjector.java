/*
 * Fills the repository field of a CardlessAtmViewModel from a provider, asking the provider each
 * time. The instance method rejects null, while the static helper sets the field directly on the
 * given instance.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmViewModel_MembersInjector implements
        MembersInjector<CardlessAtmViewModel> {
  private final Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider;

  public CardlessAtmViewModel_MembersInjector(
          Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider) {
    // Checked only when assertions are enabled.
    assert cardlessAtmRepositoryProvider != null;
    this.cardlessAtmRepositoryProvider = cardlessAtmRepositoryProvider;
  }

  public static MembersInjector<CardlessAtmViewModel>
  create(Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider) {
    return new CardlessAtmViewModel_MembersInjector(cardlessAtmRepositoryProvider);
  }

  @Override
  public void injectMembers(CardlessAtmViewModel instance) {
    // A null target fails here with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = cardlessAtmRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectCardlessAtmRepository(
          CardlessAtmViewModel instance, Provider<CardlessAtmRepository> cardlessAtmRepositoryProvider) {
    instance.repository =cardlessAtmRepositoryProvider.get();
  }
}
