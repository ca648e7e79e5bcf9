/*
 * Builds UserDetailsRepository objects for Dagger from a network manager, API params and a session
 * key manager, each read from its provider. The static create method wires the providers and a
 * members injector into a factory. Each get call builds the repository first and then hands it to
 * the members injector, which fills its injected fields before it is returned.
 */
package com.pelvinex.android.vdca.userdetails.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserDetailsRepository_Factory implements Factory<UserDetailsRepository> {
  private final MembersInjector<UserDetailsRepository> userDetailsRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public UserDetailsRepository_Factory(
      MembersInjector<UserDetailsRepository> userDetailsRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // A null argument is only rejected here when the JVM runs with assertions enabled; without
    // them it is stored as given.
    assert userDetailsRepositoryMembersInjector != null;
    this.userDetailsRepositoryMembersInjector = userDetailsRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public UserDetailsRepository get() {
    // Each call makes a new repository and asks every provider once. Fields are injected only
    // after the constructor returns, so the constructor cannot use them.
    return MembersInjectors.injectMembers(
        userDetailsRepositoryMembersInjector,
        new UserDetailsRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<UserDetailsRepository> create(
      MembersInjector<UserDetailsRepository> userDetailsRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new UserDetailsRepository_Factory(
        userDetailsRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
