/*
 * Builds repository instances on demand. Each get() takes a network manager, API parameters and a
 * session-key manager from their providers, passes them to the repository constructor, and then
 * runs the members injector on the new object to fill its injected fields. The constructor and the
 * static create method take the same four arguments and give an equivalent factory. Nothing is
 * cached, so each get() builds a separate repository, although the objects it receives may be
 * shared, depending on each provider's scope.
 */
package com.pelvinex.android.vdca.directdepositinfo.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DirectDepositInformationRepository_Factory
    implements Factory<DirectDepositInformationRepository> {
  private final MembersInjector<DirectDepositInformationRepository>
      directDepositInformationRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public DirectDepositInformationRepository_Factory(
      MembersInjector<DirectDepositInformationRepository>
          directDepositInformationRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These checks run only with assertions enabled; otherwise a null argument is stored and fails
    // on the first get().
    assert directDepositInformationRepositoryMembersInjector != null;
    this.directDepositInformationRepositoryMembersInjector =
        directDepositInformationRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public DirectDepositInformationRepository get() {
    // Constructor arguments are resolved first and member injection runs afterwards, so injected
    // fields are still unset while the repository constructor runs.
    return MembersInjectors.injectMembers(
        directDepositInformationRepositoryMembersInjector,
        new DirectDepositInformationRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Static entry point with the same four arguments as the constructor, returned under the Factory
   * interface type.
   */
  public static Factory<DirectDepositInformationRepository> create(
      MembersInjector<DirectDepositInformationRepository>
          directDepositInformationRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new DirectDepositInformationRepository_Factory(
        directDepositInformationRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
