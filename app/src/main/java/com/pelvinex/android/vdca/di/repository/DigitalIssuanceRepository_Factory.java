/*
 * Builds DigitalIssuanceRepository instances for Dagger in two steps. First the constructor
 * receives a network manager, API params and a session key manager taken from their providers.
 * Then the new object goes to a members injector that fills its injectable fields. The four
 * dependencies are fixed at construction and shared by every get() call, and create() is only a
 * static shortcut for the constructor.
 */
package com.pelvinex.android.vdca.di.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DigitalIssuanceRepository_Factory implements Factory<DigitalIssuanceRepository> {
  /**
   * Runs after construction to set the field-injected members on each new repository.
   */
  private final MembersInjector<DigitalIssuanceRepository> digitalIssuanceRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public DigitalIssuanceRepository_Factory(
      MembersInjector<DigitalIssuanceRepository> digitalIssuanceRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // Each null check runs only when Java assertions are enabled; otherwise a null is stored as is
    // and only surfaces when get() dereferences it.
    assert digitalIssuanceRepositoryMembersInjector != null;
    this.digitalIssuanceRepositoryMembersInjector = digitalIssuanceRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public DigitalIssuanceRepository get() {
    // Each call builds a new repository, and MembersInjectors.injectMembers runs the injector on
    // it and returns that same instance, so field injection always follows the constructor.
    return MembersInjectors.injectMembers(
        digitalIssuanceRepositoryMembersInjector,
        new DigitalIssuanceRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<DigitalIssuanceRepository> create(
      MembersInjector<DigitalIssuanceRepository> digitalIssuanceRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new DigitalIssuanceRepository_Factory(
        digitalIssuanceRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
