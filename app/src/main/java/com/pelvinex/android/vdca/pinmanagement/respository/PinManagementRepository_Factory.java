/*
 * Supplies PinManagementRepository objects to Dagger. Three Providers feed the constructor with a
 * network manager, API parameters and a session key manager, and the members injector then fills
 * any injected fields of the new repository. A fresh object is constructed on every get(), so
 * whether instances are shared depends on the component holding this factory, not on this class.
 */
package com.pelvinex.android.vdca.pinmanagement.respository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PinManagementRepository_Factory implements Factory<PinManagementRepository> {
  private final MembersInjector<PinManagementRepository> pinManagementRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public PinManagementRepository_Factory(
      MembersInjector<PinManagementRepository> pinManagementRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    assert pinManagementRepositoryMembersInjector != null;
    this.pinManagementRepositoryMembersInjector = pinManagementRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public PinManagementRepository get() {
    // Constructor arguments are fetched left to right before the object exists, and members
    // injection runs only after construction; injectMembers returns the same instance it was
    // given, which is what get() hands back.
    return MembersInjectors.injectMembers(
        pinManagementRepositoryMembersInjector,
        new PinManagementRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Static entry point; takes its arguments in the same order as the constructor and adds no
   * logic.
   */
  public static Factory<PinManagementRepository> create(
      MembersInjector<PinManagementRepository> pinManagementRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new PinManagementRepository_Factory(
        pinManagementRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
