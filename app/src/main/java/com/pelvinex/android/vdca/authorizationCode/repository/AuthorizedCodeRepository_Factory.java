/*
 * Builds AuthorizedCodeRepository objects for Dagger: each get() pulls a network manager, API
 * params and session key manager from three providers and passes them to the constructor. It then
 * hands the new object to the stored members injector, so field or method injection runs after
 * construction. The static create() wires in the four collaborators, and the factory keeps no
 * state besides those references.
 */
package com.pelvinex.android.vdca.authorizationCode.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthorizedCodeRepository_Factory implements Factory<AuthorizedCodeRepository> {
  private final MembersInjector<AuthorizedCodeRepository>
      authorizedCodeRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public AuthorizedCodeRepository_Factory(
      MembersInjector<AuthorizedCodeRepository> authorizedCodeRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These asserts are checked only when Java assertions are enabled. Otherwise a null provider
    // is stored as is, and calling get() on it throws a NullPointerException on the first call to
    // get().
    assert authorizedCodeRepositoryMembersInjector != null;
    this.authorizedCodeRepositoryMembersInjector = authorizedCodeRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public AuthorizedCodeRepository get() {
    // Each call builds a new repository with no caching. Injected members are still unset while
    // the constructor runs, and the injector's result is what gets returned.
    return MembersInjectors.injectMembers(
        authorizedCodeRepositoryMembersInjector,
        new AuthorizedCodeRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<AuthorizedCodeRepository> create(
      MembersInjector<AuthorizedCodeRepository> authorizedCodeRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new AuthorizedCodeRepository_Factory(
        authorizedCodeRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }

}
