/*
 * Builds PaymentRepository objects on request. The constructor takes a network manager, API
 * parameters and a session key manager from three providers. The members injector then sets the
 * repository's injected fields, such as its UserRepository, before the object is returned. No
 * built instance is cached here.
 */
package com.pelvinex.android.vdca.cbp.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final MembersInjector<PaymentRepository> paymentRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  /**
   * Each assert runs only when Java assertions are enabled, so a null argument is not always
   * rejected at construction.
   */
  public PaymentRepository_Factory(
      MembersInjector<PaymentRepository> paymentRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    assert paymentRepositoryMembersInjector != null;
    this.paymentRepositoryMembersInjector = paymentRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  /**
   * A fresh PaymentRepository is made on every call. Construction comes first and injection
   * second, so the constructor cannot rely on injected fields yet.
   */
  @Override
  public PaymentRepository get() {
    return MembersInjectors.injectMembers(
        paymentRepositoryMembersInjector,
        new PaymentRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Static entry point that wraps the four arguments in a new factory and does nothing else.
   */
  public static Factory<PaymentRepository> create(
      MembersInjector<PaymentRepository> paymentRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new PaymentRepository_Factory(
        paymentRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
