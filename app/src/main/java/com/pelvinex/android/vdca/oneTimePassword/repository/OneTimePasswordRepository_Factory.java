/*
 * Dagger factory that builds a OneTimePasswordRepository. Each get call takes one value from each
 * of the three providers, passes them to the constructor, and then runs the members injector on
 * the new object before returning it. create is a static alternative to the constructor with the
 * same arguments.
 */
package com.pelvinex.android.vdca.oneTimePassword.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OneTimePasswordRepository_Factory implements Factory<OneTimePasswordRepository> {
  private final MembersInjector<OneTimePasswordRepository> oneTimePasswordRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public OneTimePasswordRepository_Factory(
      MembersInjector<OneTimePasswordRepository> oneTimePasswordRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // assert checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on its first use in get.
    assert oneTimePasswordRepositoryMembersInjector != null;
    this.oneTimePasswordRepositoryMembersInjector = oneTimePasswordRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public OneTimePasswordRepository get() {
    // Constructor injection happens first and member injection second, so members injected here
    // are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        oneTimePasswordRepositoryMembersInjector,
        new OneTimePasswordRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<OneTimePasswordRepository> create(
      MembersInjector<OneTimePasswordRepository> oneTimePasswordRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new OneTimePasswordRepository_Factory(
        oneTimePasswordRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
