/*
 * Builds CardControlsRepository instances for dependency injection. Each get() takes a network
 * manager, API parameters and a session key manager from their providers, calls the constructor,
 * then runs the members injector to fill field-injected dependencies such as the balance
 * repository. The static create method wraps the four collaborators into a factory.
 */
package com.pelvinex.android.vdca.vctc.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardControlsRepository_Factory implements Factory<CardControlsRepository> {
  private final MembersInjector<CardControlsRepository> cardControlsRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public CardControlsRepository_Factory(
      MembersInjector<CardControlsRepository> cardControlsRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert cardControlsRepositoryMembersInjector != null;
    this.cardControlsRepositoryMembersInjector = cardControlsRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public CardControlsRepository get() {  
    // Construction comes before member injection, so field-injected members are still null while
    // the repository's constructor runs.
    return MembersInjectors.injectMembers(cardControlsRepositoryMembersInjector, new CardControlsRepository(managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<CardControlsRepository> create(
      MembersInjector<CardControlsRepository> cardControlsRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {  
    return new CardControlsRepository_Factory(cardControlsRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider);
  }
}
