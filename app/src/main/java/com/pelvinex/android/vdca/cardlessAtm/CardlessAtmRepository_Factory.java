/*
 * Creates CardlessAtmRepository objects for Dagger. get() pulls a network manager, API params and
 * a session key manager from their providers, passes them to the constructor, and then runs the
 * members injector on the new object, so field injection happens only after construction.
 * Providers are kept rather than values, so each get() call asks them again. The static create
 * method just wraps the constructor.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardlessAtmRepository_Factory implements Factory<CardlessAtmRepository> {
  private final MembersInjector<CardlessAtmRepository> cardlessAtmRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public CardlessAtmRepository_Factory(
      MembersInjector<CardlessAtmRepository> cardlessAtmRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and only fails later in get().
    assert cardlessAtmRepositoryMembersInjector != null;
    this.cardlessAtmRepositoryMembersInjector = cardlessAtmRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public CardlessAtmRepository get() {
    // The constructor runs first and the members injector second, so injected fields are not yet
    // set while the constructor runs; the same instance is returned.
    return MembersInjectors.injectMembers(
        cardlessAtmRepositoryMembersInjector,
        new CardlessAtmRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<CardlessAtmRepository> create(
      MembersInjector<CardlessAtmRepository> cardlessAtmRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new CardlessAtmRepository_Factory(
        cardlessAtmRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
