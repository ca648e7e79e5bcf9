/*
 * Builds BiometricsRepository objects for Dagger from four providers: an Android Context, a
 * network manager, API params and a session key manager. The static create method bundles them
 * with a members injector. Each get call constructs a new repository from fresh provider values,
 * then passes it through the members injector, so constructor arguments are in place before any
 * injected fields are set. The factory keeps no state beyond the providers it was given.
 */
package com.pelvinex.android.vdca.utils.biometrics;

import android.content.Context;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BiometricsRepository_Factory implements Factory<BiometricsRepository> {
  private final MembersInjector<BiometricsRepository> biometricsRepositoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public BiometricsRepository_Factory(
      MembersInjector<BiometricsRepository> biometricsRepositoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These null checks only take effect when assertions are enabled; otherwise a null provider is
    // stored and fails later, when get calls it.
    assert biometricsRepositoryMembersInjector != null;
    this.biometricsRepositoryMembersInjector = biometricsRepositoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public BiometricsRepository get() {
    // The arguments go in the order context, network manager, API params, session key manager,
    // matching the constructor. MembersInjectors.injectMembers returns the same instance after the
    // injector has filled its fields.
    return MembersInjectors.injectMembers(
        biometricsRepositoryMembersInjector,
        new BiometricsRepository(
            contextProvider.get(),
            managerProvider.get(),
            apiParamsProvider.get(),
            sessionKeyManagerProvider.get()));
  }

  public static Factory<BiometricsRepository> create(
      MembersInjector<BiometricsRepository> biometricsRepositoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new BiometricsRepository_Factory(
        biometricsRepositoryMembersInjector,
        contextProvider,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
