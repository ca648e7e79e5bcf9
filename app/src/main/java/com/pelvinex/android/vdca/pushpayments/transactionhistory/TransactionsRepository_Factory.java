/*
 * Builds TransactionsRepository instances for Dagger. Each get() call pulls a network manager, API
 * parameters and a session key manager from their providers, so scoping is left to those
 * providers. It passes them to the repository constructor, then runs the members injector on the
 * new object and returns it. All four collaborators are set once when the factory is created and
 * are shared by every get() call.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransactionsRepository_Factory implements Factory<TransactionsRepository> {
  private final MembersInjector<TransactionsRepository> transactionsRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public TransactionsRepository_Factory(
      MembersInjector<TransactionsRepository> transactionsRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These null checks take effect only when Java assertions are enabled; otherwise a null
    // argument is kept and surfaces later as a failure in get().
    assert transactionsRepositoryMembersInjector != null;
    this.transactionsRepositoryMembersInjector = transactionsRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public TransactionsRepository get() {
    // The providers are called in constructor-argument order on every call, and member injection
    // follows construction, so injected fields cannot be used inside the constructor.
    return MembersInjectors.injectMembers(
        transactionsRepositoryMembersInjector,
        new TransactionsRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<TransactionsRepository> create(
      MembersInjector<TransactionsRepository> transactionsRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new TransactionsRepository_Factory(
        transactionsRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
