/*
 * Assigns the package-private cardControlsRepository field of a TransactionControlViewModel. The
 * Provider is stored once and asked for a value on each injection. This class sits in the same
 * package as the view model, which is what lets it write that field.
 */
package com.pelvinex.android.vdca.vctc.viewmodel;

import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionControlViewModel_MembersInjector implements MembersInjector<TransactionControlViewModel> {
  private final Provider<CardControlsRepository> cardControlsRepositoryProvider;

  public TransactionControlViewModel_MembersInjector(
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    // The assert is active only with JVM assertions on; without them a null Provider is accepted
    // and fails on the first injection.
    assert cardControlsRepositoryProvider != null;
    this.cardControlsRepositoryProvider = cardControlsRepositoryProvider;
  }

  public static MembersInjector<TransactionControlViewModel> create(
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    return new TransactionControlViewModel_MembersInjector(cardControlsRepositoryProvider);
  }

  @Override
  public void injectMembers(TransactionControlViewModel instance) {
    // Fails fast with a message rather than a plain field-access exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cardControlsRepository = cardControlsRepositoryProvider.get();
  }

  /**
   * Static helper that sets the single field from a Provider. It does no null check on the
   * instance.
   */
  public static void injectCardControlsRepository(TransactionControlViewModel instance,
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    instance.cardControlsRepository = cardControlsRepositoryProvider.get();
  }
}
