/*
 * Dagger factory that builds an AccountsBalanceRepository from three providers, then passes the
 * new instance through a members injector. Each get() call asks every provider afresh and
 * constructs a new repository, so this factory keeps no instance between calls.
 */
package com.pelvinex.android.vdca.Balances.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountsBalanceRepository_Factory implements Factory<AccountsBalanceRepository> {
  private final MembersInjector<AccountsBalanceRepository> accountsBalanceRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public AccountsBalanceRepository_Factory(
      MembersInjector<AccountsBalanceRepository> accountsBalanceRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These null checks run only when Java assertions are enabled; with them off, a null provider
    // is stored and only fails when get() calls it.
    assert accountsBalanceRepositoryMembersInjector != null;
    this.accountsBalanceRepositoryMembersInjector = accountsBalanceRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public AccountsBalanceRepository get() {
    // Constructor injection happens first, with the three provider values in the constructor's
    // parameter order. injectMembers then runs the members injector on that instance and returns
    // it.
    return MembersInjectors.injectMembers(
        accountsBalanceRepositoryMembersInjector,
        new AccountsBalanceRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor and does no work of its
   * own.
   */
  public static Factory<AccountsBalanceRepository> create(
      MembersInjector<AccountsBalanceRepository> accountsBalanceRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new AccountsBalanceRepository_Factory(
        accountsBalanceRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
