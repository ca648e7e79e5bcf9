/*
 * Supplies DMSRepository objects to Dagger. Each get call asks its four providers for a network
 * manager, API parameters, a session key manager and a coroutine dispatcher provider, and builds a
 * new repository from them in that order. It then runs the members injector over the result. No
 * instance is kept, so any reuse must come from the providers' own scoping. create and the
 * constructor take the same five arguments in the same order.
 */
package com.pelvinex.android.vdca.dms.repository;

import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DMSRepository_Factory implements Factory<DMSRepository>
{
  private final MembersInjector<DMSRepository> dMSRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  private final Provider<CoroutineDispatcherProvider> dispatchersProvider;

  public DMSRepository_Factory(MembersInjector<DMSRepository> dMSRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider)
  {
    // Each assert checks one dependency only when the JVM has assertions enabled. Otherwise a null
    // is stored silently and surfaces as a NullPointerException inside get.
    assert dMSRepositoryMembersInjector != null;
    this.dMSRepositoryMembersInjector = dMSRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    assert dispatchersProvider != null;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public DMSRepository get()
  {
    // Providers are called left to right, starting with the network manager. If any provider
    // throws, no repository is built and the injector never runs.
    return
        MembersInjectors.injectMembers(
            dMSRepositoryMembersInjector,
            new DMSRepository(
                managerProvider.get(),
                apiParamsProvider.get(),
                sessionKeyManagerProvider.get(),
                dispatchersProvider.get()));
  }

  public static Factory<DMSRepository> create(MembersInjector<DMSRepository> dMSRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider, Provider<CoroutineDispatcherProvider> dispatchersProvider)
  {
    return new DMSRepository_Factory(dMSRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider, dispatchersProvider);
  }
}
