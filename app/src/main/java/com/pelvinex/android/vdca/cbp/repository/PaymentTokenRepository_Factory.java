/*
 * Creates PaymentTokenRepository objects for Dagger in two stages. First comes a constructor call
 * with a network manager, API parameters and a session key manager taken from providers. Then a
 * members injector supplies the field dependencies: a payment repository, a DMS repository and a
 * user repository. Every get builds a separate object.
 */
package com.pelvinex.android.vdca.cbp.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentTokenRepository_Factory implements Factory<PaymentTokenRepository> {
  private final MembersInjector<PaymentTokenRepository> paymentTokenRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  /**
   * Stores the four collaborators; the asserts only fire when Java assertions are on.
   */
  public PaymentTokenRepository_Factory(
      MembersInjector<PaymentTokenRepository> paymentTokenRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    assert paymentTokenRepositoryMembersInjector != null;
    this.paymentTokenRepositoryMembersInjector = paymentTokenRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  /**
   * The providers are consulted on each call, so whatever scoping they apply decides whether the
   * dependencies are shared between repositories.
   */
  @Override
  public PaymentTokenRepository get() {
    return MembersInjectors.injectMembers(
        paymentTokenRepositoryMembersInjector,
        new PaymentTokenRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Static shortcut with the same effect as calling the constructor.
   */
  public static Factory<PaymentTokenRepository> create(
      MembersInjector<PaymentTokenRepository> paymentTokenRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new PaymentTokenRepository_Factory(
        paymentTokenRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
