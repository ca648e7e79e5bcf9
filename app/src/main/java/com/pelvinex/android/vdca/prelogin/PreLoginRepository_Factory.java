/*
 * Creates PreLoginRepository objects for Dagger. get() asks each of the three Providers for a
 * value, builds the repository through its package-private constructor, and then lets the members
 * injector fill injected fields before returning it; create is the static way to obtain a factory.
 */
package com.pelvinex.android.vdca.prelogin;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreLoginRepository_Factory implements Factory<PreLoginRepository> {
  private final MembersInjector<PreLoginRepository> preLoginRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public PreLoginRepository_Factory(
      MembersInjector<PreLoginRepository> preLoginRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // No null checks here: a null argument is kept and surfaces as a NullPointerException only
    // when get() first calls into it.
    this.preLoginRepositoryMembersInjector = preLoginRepositoryMembersInjector;
    this.managerProvider = managerProvider;
    this.apiParamsProvider = apiParamsProvider;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public PreLoginRepository get() {
    // A new repository is constructed on every call; the injector runs after the constructor, so
    // injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        preLoginRepositoryMembersInjector,
        new PreLoginRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<PreLoginRepository> create(
      MembersInjector<PreLoginRepository> preLoginRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new PreLoginRepository_Factory(
        preLoginRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
