/*
 * Supplies ProfileRepository objects for Dagger: each get() gathers a network manager, API
 * parameters and a session key manager from their Providers, constructs the repository, and runs
 * the members injector over it before returning the same instance. create wraps the four arguments
 * in a new factory without further logic.
 */
package com.pelvinex.android.vdca.profile.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final MembersInjector<ProfileRepository> profileRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public ProfileRepository_Factory(
      MembersInjector<ProfileRepository> profileRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    // Each assert guards a single argument and runs only with assertions enabled; when they are
    // off, a null is stored silently and fails at get().
    assert profileRepositoryMembersInjector != null;
    this.profileRepositoryMembersInjector = profileRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public ProfileRepository get() {
    // Provider calls happen once per get(), in argument order, and the fresh object is injected
    // after its constructor returns.
    return MembersInjectors.injectMembers(
        profileRepositoryMembersInjector,
        new ProfileRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  public static Factory<ProfileRepository> create(
      MembersInjector<ProfileRepository> profileRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new ProfileRepository_Factory(
        profileRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider);
  }
}
