/*
 * Builds CodeVerificationRepository instances for dependency injection. Each get() pulls fresh
 * values from the three providers, constructs the repository with them, and then runs the members
 * injector on the new instance to fill any field-injected members before returning it.
 */
package com.pelvinex.android.vdca.codeVerification;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CodeVerificationRepository_Factory implements Factory<CodeVerificationRepository> {
  private final MembersInjector<CodeVerificationRepository> codeVerificationRepositoryMembersInjector;
  
  private final Provider<INetworkManager> managerProvider;
  
  private final Provider<APIParams> apiParamsProvider;
  
  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public CodeVerificationRepository_Factory(
      MembersInjector<CodeVerificationRepository> codeVerificationRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {  
    // These asserts run only when Java assertions are enabled; with them off, a null provider is
    // stored and fails with a NullPointerException at the first get().
    assert codeVerificationRepositoryMembersInjector != null;
    this.codeVerificationRepositoryMembersInjector = codeVerificationRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  /**
   * Constructor injection happens first and member injection second; the providers are called on
   * every get(), so nothing is cached and each call returns a new repository.
   */
  @Override
  public CodeVerificationRepository get() {    return MembersInjectors.injectMembers(
        codeVerificationRepositoryMembersInjector, new CodeVerificationRepository(
            managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<CodeVerificationRepository> create(
      MembersInjector<CodeVerificationRepository> codeVerificationRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {    return new CodeVerificationRepository_Factory(
        codeVerificationRepositoryMembersInjector, managerProvider, apiParamsProvider, sessionKeyManagerProvider);
  }
}
