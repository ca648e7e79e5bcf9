/*
 * Builds EnrollRepository objects for Dagger: get() passes a network manager, API params and a
 * session key manager from their providers to the constructor. It then runs the members injector
 * on the new object before returning it. Each call asks every provider again, so sharing depends
 * on how those providers are scoped.
 */
package com.pelvinex.android.vdca.enroll.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnrollRepository_Factory implements Factory<EnrollRepository> {
  private final MembersInjector<EnrollRepository> enrollRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public EnrollRepository_Factory(
      MembersInjector<EnrollRepository> enrollRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert enrollRepositoryMembersInjector != null;
    this.enrollRepositoryMembersInjector = enrollRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public EnrollRepository get() {
    // Constructor arguments are drawn left to right, field injection then runs on the constructed
    // object, and that same object is returned.
    return MembersInjectors.injectMembers(
        enrollRepositoryMembersInjector,
        new EnrollRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<EnrollRepository> create(
      MembersInjector<EnrollRepository> enrollRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new EnrollRepository_Factory(
        enrollRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
