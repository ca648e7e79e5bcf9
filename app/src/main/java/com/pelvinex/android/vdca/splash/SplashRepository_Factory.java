/*
 * Produces SplashRepository instances. get() resolves a network manager, API parameters and a
 * session key manager, constructs the repository with them, and then applies the stored members
 * injector. The constructor and create() only keep the providers, and every get() call builds a
 * new repository.
 */
package com.pelvinex.android.vdca.splash;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashRepository_Factory implements Factory<SplashRepository> {
  private final MembersInjector<SplashRepository> splashRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public SplashRepository_Factory(
      MembersInjector<SplashRepository> splashRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // None of the four references is checked for null, so a null value shows up only as a
    // NullPointerException when get() runs.
    this.splashRepositoryMembersInjector = splashRepositoryMembersInjector;
    this.managerProvider = managerProvider;
    this.apiParamsProvider = apiParamsProvider;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public SplashRepository get() {
    // The three providers are read in constructor-parameter order. Member injection comes after
    // construction, so injected members are still unset while SplashRepository's constructor runs.
    return MembersInjectors.injectMembers(
        splashRepositoryMembersInjector,
        new SplashRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * This static helper forwards its four arguments unchanged to the constructor and returns the
   * result as a Factory<SplashRepository>.
   */
  public static Factory<SplashRepository> create(
      MembersInjector<SplashRepository> splashRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new SplashRepository_Factory(
        splashRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
