/*
 * Creates ReceiveMoneyRepository instances for the dependency graph from providers of the network
 * manager, API parameters and session key manager. get() pulls one value from each provider and
 * passes them to the constructor in that order. It then applies the members injector to the new
 * repository before returning it. create offers the same construction as a static call.
 */
package com.pelvinex.android.vdca.receivemoney;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReceiveMoneyRepository_Factory implements Factory<ReceiveMoneyRepository> {
  /**
   * Runs only after the constructor returns, so any fields it fills are still unset while the
   * BaseRepository constructor executes.
   */
  private final MembersInjector<ReceiveMoneyRepository> receiveMoneyRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public ReceiveMoneyRepository_Factory(
      MembersInjector<ReceiveMoneyRepository> receiveMoneyRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These checks apply only with assertions enabled; otherwise a null provider is stored and
    // fails with a NullPointerException on the first get().
    assert receiveMoneyRepositoryMembersInjector != null;
    this.receiveMoneyRepositoryMembersInjector = receiveMoneyRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public ReceiveMoneyRepository get() {
    return MembersInjectors.injectMembers(
        receiveMoneyRepositoryMembersInjector,
        new ReceiveMoneyRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<ReceiveMoneyRepository> create(
      MembersInjector<ReceiveMoneyRepository> receiveMoneyRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new ReceiveMoneyRepository_Factory(
        receiveMoneyRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
