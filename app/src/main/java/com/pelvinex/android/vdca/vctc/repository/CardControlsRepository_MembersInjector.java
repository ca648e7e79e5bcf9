/*
 * Fills the accountsBalanceRepository field of a CardControlsRepository that has already been
 * constructed. The Provider is stored at construction and queried only when injection happens, so
 * every injection takes whatever value the Provider hands out at that moment. Whether
 * CardControlsRepository instances share one AccountsBalanceRepository depends on that Provider,
 * not on this class.
 */
package com.pelvinex.android.vdca.vctc.repository;

import com.pelvinex.android.vdca.Balances.repository.AccountsBalanceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardControlsRepository_MembersInjector implements MembersInjector<CardControlsRepository> {
  private final Provider<AccountsBalanceRepository> accountsBalanceRepositoryProvider;

  public CardControlsRepository_MembersInjector(
      Provider<AccountsBalanceRepository> accountsBalanceRepositoryProvider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null Provider is
    // stored and fails with a NullPointerException at the first injection.
    assert accountsBalanceRepositoryProvider != null;
    this.accountsBalanceRepositoryProvider = accountsBalanceRepositoryProvider;
  }

  public static MembersInjector<CardControlsRepository> create(
      Provider<AccountsBalanceRepository> accountsBalanceRepositoryProvider) {
    return new CardControlsRepository_MembersInjector(accountsBalanceRepositoryProvider);
  }

  @Override
  public void injectMembers(CardControlsRepository instance) {
    // An explicit check, so a null target gets a descriptive message instead of a bare
    // field-access failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountsBalanceRepository = accountsBalanceRepositoryProvider.get();
  }

  /**
   * Static form for setting the single field directly. It has no null check, so a null instance
   * fails on the field write.
   */
  public static void injectAccountsBalanceRepository(CardControlsRepository instance,
      Provider<AccountsBalanceRepository> accountsBalanceRepositoryProvider) {
    instance.accountsBalanceRepository = accountsBalanceRepositoryProvider.get();
  }
}
