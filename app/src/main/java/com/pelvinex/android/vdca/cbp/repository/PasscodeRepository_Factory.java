/*
 * Supplies PasscodeRepository instances for Dagger. get asks each of three providers for a
 * dependency, passes them to the repository constructor, then hands the new object to a members
 * injector to fill its injected fields. The factory holds only these providers and keeps no
 * instance between calls.
 */
package com.pelvinex.android.vdca.cbp.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PasscodeRepository_Factory implements Factory<PasscodeRepository> {
  private final MembersInjector<PasscodeRepository> passcodeRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  /**
   * The asserts check for null only when Java assertions are enabled. Otherwise a null provider
   * shows up later, as a NullPointerException inside get.
   */
  public PasscodeRepository_Factory(
      MembersInjector<PasscodeRepository> passcodeRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    assert passcodeRepositoryMembersInjector != null;
    this.passcodeRepositoryMembersInjector = passcodeRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  /**
   * Each call builds a new repository. The providers are read in constructor order (network
   * manager, API params, session key manager), and member injection runs only after construction.
   */
  @Override
  public PasscodeRepository get() {
    return MembersInjectors.injectMembers(
        passcodeRepositoryMembersInjector,
        new PasscodeRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<PasscodeRepository> create(
      MembersInjector<PasscodeRepository> passcodeRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new PasscodeRepository_Factory(
        passcodeRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
