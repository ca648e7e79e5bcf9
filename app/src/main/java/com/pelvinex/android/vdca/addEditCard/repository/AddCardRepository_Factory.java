/*
 * Dagger factory for AddCardRepository. Each get() builds a new instance from fresh provider
 * values and then runs the members injector on it; nothing is kept between calls.
 */
package com.pelvinex.android.vdca.addEditCard.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCardRepository_Factory implements Factory<AddCardRepository> {
  private final MembersInjector<AddCardRepository> addCardRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public AddCardRepository_Factory(
      MembersInjector<AddCardRepository> addCardRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These are plain Java assert statements: they check for null only when assertions are enabled
    // at runtime and are skipped otherwise.
    assert addCardRepositoryMembersInjector != null;
    this.addCardRepositoryMembersInjector = addCardRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public AddCardRepository get() {
    // The constructor takes the network manager, API params and session key manager in that order.
    // It reads AddCardService from the manager at that moment, so the manager provider's value
    // must already be able to supply that service.
    return MembersInjectors.injectMembers(
        addCardRepositoryMembersInjector,
        new AddCardRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Forwards all four arguments unchanged to the constructor, which stores them without calling
   * any provider.
   */
  public static Factory<AddCardRepository> create(
      MembersInjector<AddCardRepository> addCardRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new AddCardRepository_Factory(
        addCardRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
