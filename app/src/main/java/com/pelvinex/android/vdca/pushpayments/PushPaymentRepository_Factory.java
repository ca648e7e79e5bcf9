/*
 * Builds PushPaymentRepository instances for Dagger. get() takes a network manager, API parameters
 * and a session key manager from their providers and passes them to the constructor. It then runs
 * the members injector on the new object before returning it. create() is the static entry point
 * that wires in the four collaborators, which the constructor stores for later get() calls.
 */
package com.pelvinex.android.vdca.pushpayments;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PushPaymentRepository_Factory implements Factory<PushPaymentRepository> {
  private final MembersInjector<PushPaymentRepository> pushPaymentRepositoryMembersInjector;
  
  private final Provider<INetworkManager> managerProvider;
  
  private final Provider<APIParams> apiParamsProvider;
  
  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;
  
  /**
   * Each assert runs only when Java assertions are enabled; otherwise a null argument is stored as
   * is and fails later, when get() dereferences it.
   */
  public PushPaymentRepository_Factory(MembersInjector<PushPaymentRepository> pushPaymentRepositoryMembersInjector, Provider<INetworkManager> managerProvider, Provider<APIParams> apiParamsProvider, Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    assert pushPaymentRepositoryMembersInjector != null;
    this.pushPaymentRepositoryMembersInjector = pushPaymentRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }
  
  @Override
  public PushPaymentRepository get() {
    // Constructor arguments are resolved first, in the order network manager, API parameters,
    // session key manager. Field injection runs only after construction, so injected members are
    // not yet set inside the constructor.
    return MembersInjectors.<PushPaymentRepository>injectMembers(this.pushPaymentRepositoryMembersInjector, new PushPaymentRepository(this.managerProvider.get(), this.apiParamsProvider.get(), this.sessionKeyManagerProvider.get()));
  }
  
  public static Factory<PushPaymentRepository> create(MembersInjector<PushPaymentRepository> injector, Provider<INetworkManager> provider, Provider<APIParams> provider1, Provider<ISessionKeyManager> provider2) {
    return new PushPaymentRepository_Factory(injector, provider, provider1, provider2);
  }
}
