/*
 * Dagger factory that builds GetPaymentInstrumentRepository on demand. get() pulls a fresh
 * INetworkManager, APIParams and ISessionKeyManager from the stored providers and calls the
 * @Inject constructor. It then passes the instance through the members injector before returning
 * it. The constructor and the static create method only store the providers, so nothing is
 * resolved until get() runs.
 */
package com.pelvinex.android.vdca.addEditCard.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPaymentInstrumentRepository_Factory implements Factory<GetPaymentInstrumentRepository> {
  private final MembersInjector<GetPaymentInstrumentRepository>
      getPaymentInstrumentRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public GetPaymentInstrumentRepository_Factory(
      MembersInjector<GetPaymentInstrumentRepository> getPaymentInstrumentRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled. Otherwise
    // a null is stored and only surfaces when get() dereferences it.
    assert getPaymentInstrumentRepositoryMembersInjector != null;
    this.getPaymentInstrumentRepositoryMembersInjector =
        getPaymentInstrumentRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public GetPaymentInstrumentRepository get() {
    // Each call constructs a new repository, and the factory keeps no instance of its own. Member
    // injection runs after the constructor, so anything it sets is absent while the constructor
    // body executes.
    return MembersInjectors.injectMembers(
        getPaymentInstrumentRepositoryMembersInjector,
        new GetPaymentInstrumentRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Does the same as the constructor but returns the result typed as Factory.
   */
  public static Factory<GetPaymentInstrumentRepository> create(
      MembersInjector<GetPaymentInstrumentRepository> getPaymentInstrumentRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new GetPaymentInstrumentRepository_Factory(
        getPaymentInstrumentRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
