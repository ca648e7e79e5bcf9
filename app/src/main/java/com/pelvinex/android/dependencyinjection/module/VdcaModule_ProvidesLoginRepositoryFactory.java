/*
 * Builds an ILoginRepository by pulling a network manager, API parameters, a session key manager,
 * a user repository and coroutine dispatchers from their providers and passing them to the static
 * VdcaModule.providesLoginRepository. Providers are held rather than values, so each get()
 * resolves all five inputs at that moment and calls the module method again, rejecting a null
 * result. proxyProvidesLoginRepository takes ready values instead and skips the null check.
 */
package com.pelvinex.android.dependencyinjection.module;

import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.login.repository.ILoginRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VdcaModule_ProvidesLoginRepositoryFactory implements Factory<ILoginRepository> {
  /**
   * Each provider is stored unresolved and nothing is fetched until get(), so building this
   * factory never creates the inputs.
   */
  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public VdcaModule_ProvidesLoginRepositoryFactory(
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get().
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
  public ILoginRepository get() {
    // Inputs are fetched left to right in argument order, network manager first. Whether each
    // get() returns a new repository or a shared one depends on VdcaModule and on how the
    // providers are scoped.
    return Preconditions.checkNotNull(
        VdcaModule.providesLoginRepository(
            managerProvider.get(),
            apiParamsProvider.get(),
            sessionKeyManagerProvider.get(),
            userRepositoryProvider.get(),
            dispatchersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginRepository> create(
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatcherProvider> dispatchersProvider) {
    return new VdcaModule_ProvidesLoginRepositoryFactory(
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider,
        userRepositoryProvider,
        dispatchersProvider);
  }

  /** Proxies {@link VdcaModule#providesLoginRepository(INetworkManager,APIParams,ISessionKeyManager,UserRepository,CoroutineDispatcherProvider)}. */
  public static ILoginRepository proxyProvidesLoginRepository(
      INetworkManager networkManager,
      APIParams apiParams,
      ISessionKeyManager sessionKeyManager,
      UserRepository userRepository,
      CoroutineDispatcherProvider dispatchers) {
    // Callers must supply all five values themselves, and the result is returned even if it is
    // null.
    return VdcaModule.providesLoginRepository(
        networkManager, apiParams, sessionKeyManager, userRepository, dispatchers);
  }
}
