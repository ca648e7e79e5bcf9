/*
 * Creates EnrollViewModel objects for Dagger. get() pulls the terms and conditions, user, enroll,
 * authorized code and DMS repositories plus a resource provider, and passes them to the
 * constructor in that order. It then applies the view model's members injector and returns the
 * same object. Each get() asks every provider again, so every call yields a new view model, and
 * repositories are shared only if their providers are scoped.
 */
package com.pelvinex.android.vdca.enroll.viewmodel;

import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.enroll.repository.EnrollRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.terms.ITermsAndConditionsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnrollViewModel_Factory implements Factory<EnrollViewModel> {
  /**
   * Applied after the constructor, so any injectable fields or methods of EnrollViewModel are
   * filled on top of the constructor arguments.
   */
  private final MembersInjector<EnrollViewModel> enrollViewModelMembersInjector;

  private final Provider<ITermsAndConditionsRepository> termsAndConditionsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EnrollRepository> enrollRepositoryProvider;

  private final Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Stores the injector and six providers without calling them, so creating the factory builds no
   * repositories. Null checks happen only with assertions enabled.
   */
  public EnrollViewModel_Factory(
      MembersInjector<EnrollViewModel> enrollViewModelMembersInjector,
      Provider<ITermsAndConditionsRepository> termsAndConditionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EnrollRepository> enrollRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    assert enrollViewModelMembersInjector != null;
    this.enrollViewModelMembersInjector = enrollViewModelMembersInjector;
    assert termsAndConditionsRepositoryProvider != null;
    this.termsAndConditionsRepositoryProvider = termsAndConditionsRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert enrollRepositoryProvider != null;
    this.enrollRepositoryProvider = enrollRepositoryProvider;
    assert authorizedCodeRepositoryProvider != null;
    this.authorizedCodeRepositoryProvider = authorizedCodeRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public EnrollViewModel get() {
    // Provider calls run left to right in argument order. If any of them throws, no view model is
    // created and the members injector is never invoked.
    return MembersInjectors.injectMembers(
        enrollViewModelMembersInjector,
        new EnrollViewModel(
            termsAndConditionsRepositoryProvider.get(),
            userRepositoryProvider.get(),
            enrollRepositoryProvider.get(),
            authorizedCodeRepositoryProvider.get(),
            dmsRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * Static entry point that forwards to the constructor with the same argument order and exposes
   * only the Factory interface type.
   */
  public static Factory<EnrollViewModel> create(
      MembersInjector<EnrollViewModel> enrollViewModelMembersInjector,
      Provider<ITermsAndConditionsRepository> termsAndConditionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EnrollRepository> enrollRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new EnrollViewModel_Factory(
        enrollViewModelMembersInjector,
        termsAndConditionsRepositoryProvider,
        userRepositoryProvider,
        enrollRepositoryProvider,
        authorizedCodeRepositoryProvider,
        dmsRepositoryProvider,
        resourceProvider);
  }
}
