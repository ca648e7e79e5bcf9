/*
 * Builds VerifyCardOwnerIdentityViewModel instances for Dagger from a members injector and four
 * providers. Each get() reads every provider once, constructs the view model, applies member
 * injection to it and returns it. No instance is cached, so two get() calls give two separate view
 * models.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository;
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyCardOwnerIdentityViewModel_Factory implements Factory<VerifyCardOwnerIdentityViewModel> {
  /**
   * Run on each new view model after construction to fill its injected fields and methods.
   */
  private final MembersInjector<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider;

  private final Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public VerifyCardOwnerIdentityViewModel_Factory(
      MembersInjector<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Assertions run only when enabled at runtime. With them off, a null is stored and surfaces as
    // a NullPointerException on the first get().
    assert verifyCardOwnerIdentityViewModelMembersInjector != null;
    this.verifyCardOwnerIdentityViewModelMembersInjector = verifyCardOwnerIdentityViewModelMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert digitalIssuanceRepositoryProvider != null;
    this.digitalIssuanceRepositoryProvider = digitalIssuanceRepositoryProvider;
    assert authorizedCodeRepositoryProvider != null;
    this.authorizedCodeRepositoryProvider = authorizedCodeRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public VerifyCardOwnerIdentityViewModel get() {
    // Providers are read in the order of the view model constructor's four parameters: user
    // repository, digital issuance repository, authorized code repository, then ResourceProvider.
    // The members injector runs only after the constructor returns, and injectMembers returns that
    // same instance.
    return MembersInjectors.injectMembers(
        verifyCardOwnerIdentityViewModelMembersInjector,
        new VerifyCardOwnerIdentityViewModel(
            userRepositoryProvider.get(),
            digitalIssuanceRepositoryProvider.get(),
            authorizedCodeRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * Static shortcut to the constructor with identical parameters, returned as the Factory
   * interface type.
   */
  public static Factory<VerifyCardOwnerIdentityViewModel> create(
      MembersInjector<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new VerifyCardOwnerIdentityViewModel_Factory(
        verifyCardOwnerIdentityViewModelMembersInjector,
        userRepositoryProvider,
        digitalIssuanceRepositoryProvider,
        authorizedCodeRepositoryProvider,
        resourceProvider);
  }
}
