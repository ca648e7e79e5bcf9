/*
 * Creates SimRepository instances. On each get() call it pulls a network manager, API parameters,
 * a session key manager, a UserRepository and a coroutine dispatcher provider from the stored
 * providers, builds the repository with them, and then applies member injection. The constructor
 * and create() only capture the six collaborators. No instance is built until get() is called, and
 * each call builds a new SimRepository.
 */
package com.pelvinex.android.vdca.sim;

import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SimRepository_Factory implements Factory<SimRepository> {
  private final MembersInjector<SimRepository> simRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This field supplies the CoroutineDispatcherProvider passed last to the SimRepository
   * constructor. The repository's threading comes from that object rather than being fixed here.
   */
  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public SimRepository_Factory(
      MembersInjector<SimRepository> simRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    // Each assert guards one constructor argument, but only when the JVM runs with assertions
    // enabled. A null provider that passes here surfaces as a NullPointerException on the first
    // get().
    assert simRepositoryMembersInjector != null;
    this.simRepositoryMembersInjector = simRepositoryMembersInjector;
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
  public SimRepository get() {
    // The argument order must match the SimRepository constructor exactly. Each provider's get()
    // is called once per repository built. Member injection runs after construction, so anything
    // set by the members injector is unavailable inside the constructor.
    return MembersInjectors.injectMembers(
        simRepositoryMembersInjector,
        new SimRepository(
            managerProvider.get(),
            apiParamsProvider.get(),
            sessionKeyManagerProvider.get(),
            userRepositoryProvider.get(),
            dispatchersProvider.get()));
  }

  /**
   * This static helper wraps the constructor so callers can hold the result as a
   * Factory<SimRepository>.
   */
  public static Factory<SimRepository> create(
      MembersInjector<SimRepository> simRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new SimRepository_Factory(
        simRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider,
        userRepositoryProvider,
        dispatchersProvider);
  }
}
