/*
 * Builds CustomFeatureRepository instances for Dagger. It keeps a provider for each of the three
 * constructor arguments and a members injector. Each get() call pulls fresh values from the
 * providers, constructs a new repository with them, and then runs the members injector on it
 * before returning it. The static create method is the usual way these four dependencies are wired
 * into a factory.
 */
package com.pelvinex.android.vdca.customfeature;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomFeatureRepository_Factory implements Factory<CustomFeatureRepository> {
  private final MembersInjector<CustomFeatureRepository> customFeatureRepositoryMembersInjector;

  private final Provider<INetworkManager> serviceProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public CustomFeatureRepository_Factory(
      MembersInjector<CustomFeatureRepository> customFeatureRepositoryMembersInjector,
      Provider<INetworkManager> serviceProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and only shows up when get() uses it.
    assert customFeatureRepositoryMembersInjector != null;
    this.customFeatureRepositoryMembersInjector = customFeatureRepositoryMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public CustomFeatureRepository get() {
    // Constructor injection happens first, then the members injector completes field and method
    // injection on that same object.
    return MembersInjectors.injectMembers(
        customFeatureRepositoryMembersInjector,
        new CustomFeatureRepository(
            serviceProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor; it exists so callers can depend on the Factory type.
   */
  public static Factory<CustomFeatureRepository> create(
      MembersInjector<CustomFeatureRepository> customFeatureRepositoryMembersInjector,
      Provider<INetworkManager> serviceProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new CustomFeatureRepository_Factory(
        customFeatureRepositoryMembersInjector,
        serviceProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
