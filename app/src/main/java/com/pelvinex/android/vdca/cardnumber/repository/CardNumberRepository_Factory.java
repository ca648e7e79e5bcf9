/*
 * Builds CardNumberRepository instances for dagger. get() pulls a network manager, API parameters
 * and a session key manager from their providers and constructs the repository with them. It then
 * hands the repository to the members injector, so any injected fields are filled before it is
 * returned. The four collaborators are fixed at construction, either directly or through create().
 * Each get() call asks every provider afresh and yields a new repository, so whether instances are
 * shared depends on how those providers are scoped.
 */
package com.pelvinex.android.vdca.cardnumber.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardNumberRepository_Factory implements Factory<CardNumberRepository> {
  private final MembersInjector<CardNumberRepository> cardNumberRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public CardNumberRepository_Factory(
      MembersInjector<CardNumberRepository> cardNumberRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only surfaces later as a NullPointerException inside get().
    assert cardNumberRepositoryMembersInjector != null;
    this.cardNumberRepositoryMembersInjector = cardNumberRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public CardNumberRepository get() {
    return MembersInjectors.injectMembers(
        cardNumberRepositoryMembersInjector,
        new CardNumberRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<CardNumberRepository> create(
      MembersInjector<CardNumberRepository> cardNumberRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new CardNumberRepository_Factory(
        cardNumberRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider);
  }
}
