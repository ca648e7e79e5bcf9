/*
 * Supplies Mep3dsRepository objects. The constructor keeps a members injector and four providers.
 * Each get() call reads the network manager, API parameters, session key manager and resource
 * provider in that order, passes them to the Mep3dsRepository constructor, and then applies the
 * members injector to the new object. Nothing is cached, so every get() call produces a separate
 * repository. The static create method builds the same factory the constructor does.
 */
package com.pelvinex.android.vdca.mep3ds;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Mep3dsRepository_Factory implements Factory<Mep3dsRepository> {
  /**
   * Invoked only inside get(), after the Mep3dsRepository constructor returns, so anything it
   * injects is not yet available during construction.
   */
  private final MembersInjector<Mep3dsRepository> mep3dsRepositoryMembersInjector;
  
  private final Provider<INetworkManager> managerProvider;
  
  private final Provider<APIParams> apiParamsProvider;
  
  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;
  
  /**
   * Fourth and last constructor argument. LoginViewModel_Factory and MainMenuPageViewModel_Factory
   * also take a provider of this type.
   */
  private final Provider<ResourceProvider> resourceProvider;
  
  public Mep3dsRepository_Factory(
      MembersInjector<Mep3dsRepository> mep3dsRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<ResourceProvider> resourceProvider) {  
    // With assertions disabled these lines only assign, so a null provider is not caught here and
    // first fails when get() calls it.
    assert mep3dsRepositoryMembersInjector != null;
    this.mep3dsRepositoryMembersInjector = mep3dsRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Mep3dsRepository get() {
    // Arguments are evaluated left to right. If a provider throws, the later providers are not
    // queried and the members injector never runs.
    return MembersInjectors.injectMembers(mep3dsRepositoryMembersInjector, new Mep3dsRepository(
        managerProvider.get(),
        apiParamsProvider.get(),
        sessionKeyManagerProvider.get(),
        resourceProvider.get()));
  }

  public static Factory<Mep3dsRepository> create(
      MembersInjector<Mep3dsRepository> mep3dsRepositoryMembersInjector, 
      Provider<INetworkManager> managerProvider, 
      Provider<APIParams> apiParamsProvider, 
      Provider<ISessionKeyManager> sessionKeyManagerProvider, 
      Provider<ResourceProvider> resourceProvider) {  
    return new Mep3dsRepository_Factory(
        mep3dsRepositoryMembersInjector, 
        managerProvider, 
        apiParamsProvider, 
        sessionKeyManagerProvider, 
        resourceProvider);
  }
}
