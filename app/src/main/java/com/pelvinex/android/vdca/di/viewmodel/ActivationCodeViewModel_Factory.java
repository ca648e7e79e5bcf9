/*
 * Supplies ActivationCodeViewModel instances. get() pulls five dependencies from their providers:
 * the digital issuance, user, authorized code and DMS repositories, plus a resource provider. It
 * passes them to the view model constructor and then runs a members injector over the result. The
 * providers and the injector are fixed when the factory is built, directly or through create(),
 * and all later get() calls share them, so the factory holds no per-instance state.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository;
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivationCodeViewModel_Factory implements Factory<ActivationCodeViewModel> {
  /**
   * Applied after the constructor to fill any field-injected members of the view model.
   */
  private final MembersInjector<ActivationCodeViewModel> activationCodeViewModelMembersInjector;

  private final Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ActivationCodeViewModel_Factory(
      MembersInjector<ActivationCodeViewModel> activationCodeViewModelMembersInjector,
      Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Six asserts guard the arguments, active only when Java assertions are enabled.
    assert activationCodeViewModelMembersInjector != null;
    this.activationCodeViewModelMembersInjector = activationCodeViewModelMembersInjector;
    assert digitalIssuanceRepositoryProvider != null;
    this.digitalIssuanceRepositoryProvider = digitalIssuanceRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert authorizedCodeRepositoryProvider != null;
    this.authorizedCodeRepositoryProvider = authorizedCodeRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ActivationCodeViewModel get() {
    // Provider values are fetched left to right in argument order before the constructor runs, and
    // MembersInjectors.injectMembers returns the same view model after injecting it. Each get()
    // therefore yields a new ActivationCodeViewModel, while the repositories inside it are shared
    // or not depending on their own providers.
    return MembersInjectors.injectMembers(
        activationCodeViewModelMembersInjector,
        new ActivationCodeViewModel(
            digitalIssuanceRepositoryProvider.get(),
            userRepositoryProvider.get(),
            authorizedCodeRepositoryProvider.get(),
            dmsRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same six arguments in the same order.
   */
  public static Factory<ActivationCodeViewModel> create(
      MembersInjector<ActivationCodeViewModel> activationCodeViewModelMembersInjector,
      Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ActivationCodeViewModel_Factory(
        activationCodeViewModelMembersInjector,
        digitalIssuanceRepositoryProvider,
        userRepositoryProvider,
        authorizedCodeRepositoryProvider,
        dmsRepositoryProvider,
        resourceProvider);
  }
}
