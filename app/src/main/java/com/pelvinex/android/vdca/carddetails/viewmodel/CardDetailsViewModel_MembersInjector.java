/*
 * Dagger members injector that sets CardDetailsViewModel's addCardRepository field from a
 * Provider.
 */
package com.pelvinex.android.vdca.carddetails.viewmodel;

import com.pelvinex.android.vdca.addEditCard.repository.AddCardRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailsViewModel_MembersInjector
    implements MembersInjector<CardDetailsViewModel> {
  private final Provider<AddCardRepository> addCardRepositoryProvider;

  public CardDetailsViewModel_MembersInjector(
      Provider<AddCardRepository> addCardRepositoryProvider) {
    assert addCardRepositoryProvider != null;
    this.addCardRepositoryProvider = addCardRepositoryProvider;
  }

  public static MembersInjector<CardDetailsViewModel> create(
      Provider<AddCardRepository> addCardRepositoryProvider) {
    return new CardDetailsViewModel_MembersInjector(addCardRepositoryProvider);
  }

  @Override
  public void injectMembers(CardDetailsViewModel instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on each injection, so whether view models share one repository depends on
    // the provider's scope.
    instance.addCardRepository = addCardRepositoryProvider.get();
  }

  /**
   * Static helper that does the same single-field injection without the null check in
   * injectMembers.
   */
  public static void injectAddCardRepository(
      CardDetailsViewModel instance, Provider<AddCardRepository> addCardRepositoryProvider) {
    instance.addCardRepository = addCardRepositoryProvider.get();
  }
}
