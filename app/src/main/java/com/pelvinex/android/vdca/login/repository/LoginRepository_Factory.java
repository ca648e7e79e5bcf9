/*
 * Supplies LoginRepository instances to Dagger by combining constructor injection with field
 * injection. Five providers, kept from construction, yield the network manager, API parameters,
 * session key manager, user repository and coroutine dispatcher provider. On every get() these are
 * passed to the LoginRepository constructor in that order. The new object then goes through the
 * stored members injector, so its injectable fields are set before it reaches the caller.
 */
package com.pelvinex.android.vdca.login.repository;

import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final MembersInjector<LoginRepository> loginRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public LoginRepository_Factory(
      MembersInjector<LoginRepository> loginRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    // Each assert guards one dependency only when assertions are enabled. With assertions
    // disabled, a null provider is kept, and get() throws NullPointerException when it
    // dereferences it.
    assert loginRepositoryMembersInjector != null;
    this.loginRepositoryMembersInjector = loginRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dispatchersProvider != null;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoginRepository get() {
    // Java evaluates arguments left to right, so managerProvider is queried first and
    // dispatchersProvider last. An exception from any of them stops creation before the
    // constructor or the members injector runs.
    return MembersInjectors.injectMembers(
        loginRepositoryMembersInjector,
        new LoginRepository(
            managerProvider.get(),
            apiParamsProvider.get(),
            sessionKeyManagerProvider.get(),
            userRepositoryProvider.get(),
            dispatchersProvider.get()));
  }

  /**
   * create passes its six arguments straight through to the constructor, giving callers a static
   * entry point whose result is typed as Factory<LoginRepository>.
   */
  public static Factory<LoginRepository> create(
      MembersInjector<LoginRepository> loginRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new LoginRepository_Factory(
        loginRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider,
        userRepositoryProvider,
        dispatchersProvider);
  }
}
