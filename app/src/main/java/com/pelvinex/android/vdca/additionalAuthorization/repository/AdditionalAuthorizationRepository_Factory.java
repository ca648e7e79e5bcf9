/*
 * Builds AdditionalAuthorizationRepository instances for Dagger. Each get() pulls a network
 * manager, API parameters and a session key manager from the stored providers and passes them to
 * the constructor. It then runs the members injector on the new object before returning it. The
 * factory keeps only providers, so dependencies are resolved on every get() call rather than when
 * the factory is created.
 */
package com.pelvinex.android.vdca.additionalAuthorization.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AdditionalAuthorizationRepository_Factory implements Factory<AdditionalAuthorizationRepository> {
  private final MembersInjector<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryMembersInjector;
  
  private final Provider<INetworkManager> managerProvider;
  
  private final Provider<APIParams> apiParamsProvider;
  
  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;
  
  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled. Otherwise a
   * null provider is stored and fails later, when get() is called.
   */
  public AdditionalAuthorizationRepository_Factory(MembersInjector<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    assert additionalAuthorizationRepositoryMembersInjector != null;
    this.additionalAuthorizationRepositoryMembersInjector = additionalAuthorizationRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }
  
  @Override
  public AdditionalAuthorizationRepository get() {
    // Java evaluates the constructor arguments left to right: manager, then API params, then
    // session key manager. Members injection runs only after construction finishes, so the
    // repository's constructor must not rely on anything the members injector sets.
    return MembersInjectors.injectMembers(additionalAuthorizationRepositoryMembersInjector, new AdditionalAuthorizationRepository(managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }
  
  public static Factory<AdditionalAuthorizationRepository> create(MembersInjector<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new AdditionalAuthorizationRepository_Factory(additionalAuthorizationRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider);
  }
}
