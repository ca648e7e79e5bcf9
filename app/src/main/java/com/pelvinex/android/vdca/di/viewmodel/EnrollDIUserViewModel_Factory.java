/*
 * Builds EnrollDIUserViewModel instances for Dagger. The constructor stores a members injector and
 * nine providers. Each get() call pulls one value from every provider, passes them to the view
 * model's constructor, then runs the members injector on the new object before returning it.
 * create is a static shortcut to the same constructor. No instance is cached, so every get()
 * yields a fresh view model.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.login.repository.LoginRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.terms.ITermsAndConditionsRepository;
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EnrollDIUserViewModel_Factory implements Factory<EnrollDIUserViewModel> {
  /**
   * Applies field and method injection to a view model after its constructor has run; get() uses
   * it as the last step.
   */
  private final MembersInjector<EnrollDIUserViewModel> enrollDIUserViewModelMembersInjector;

  private final Provider<ITermsAndConditionsRepository> termsAndConditionsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider;

  private final Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * All ten arguments are required. The constructor only checks and stores them and never calls a
   * provider, so no dependency is created until get() runs.
   */
  public EnrollDIUserViewModel_Factory(
      MembersInjector<EnrollDIUserViewModel> enrollDIUserViewModelMembersInjector,
      Provider<ITermsAndConditionsRepository> termsAndConditionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Each assert runs only when the JVM has assertions enabled. Without them a null argument is
    // stored as-is and only fails, with a NullPointerException, when get() dereferences it.
    assert enrollDIUserViewModelMembersInjector != null;
    this.enrollDIUserViewModelMembersInjector = enrollDIUserViewModelMembersInjector;
    assert termsAndConditionsRepositoryProvider != null;
    this.termsAndConditionsRepositoryProvider = termsAndConditionsRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert userDetailsRepositoryProvider != null;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert digitalIssuanceRepositoryProvider != null;
    this.digitalIssuanceRepositoryProvider = digitalIssuanceRepositoryProvider;
    assert authorizedCodeRepositoryProvider != null;
    this.authorizedCodeRepositoryProvider = authorizedCodeRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public EnrollDIUserViewModel get() {
    // Java evaluates arguments left to right, so the providers are read in constructor-parameter
    // order and the view model is fully constructed before injectMembers runs on it; injectMembers
    // then returns that same instance. The provider order must match the EnrollDIUserViewModel
    // constructor's parameter order: the terms-and-conditions repository first, the
    // ResourceProvider ninth.
    return MembersInjectors.injectMembers(
        enrollDIUserViewModelMembersInjector,
        new EnrollDIUserViewModel(
            termsAndConditionsRepositoryProvider.get(),
            userRepositoryProvider.get(),
            userDetailsRepositoryProvider.get(),
            dmsRepositoryProvider.get(),
            paymentRepositoryProvider.get(),
            loginRepositoryProvider.get(),
            digitalIssuanceRepositoryProvider.get(),
            authorizedCodeRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * Takes the same ten arguments in the same order as the constructor and returns the result typed
   * as the Factory interface, so callers need not reference this concrete class.
   */
  public static Factory<EnrollDIUserViewModel> create(
      MembersInjector<EnrollDIUserViewModel> enrollDIUserViewModelMembersInjector,
      Provider<ITermsAndConditionsRepository> termsAndConditionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<DigitalIssuanceRepository> digitalIssuanceRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Arguments pass straight through; the only checks are the constructor's asserts.
    return new EnrollDIUserViewModel_Factory(
        enrollDIUserViewModelMembersInjector,
        termsAndConditionsRepositoryProvider,
        userRepositoryProvider,
        userDetailsRepositoryProvider,
        dmsRepositoryProvider,
        paymentRepositoryProvider,
        loginRepositoryProvider,
        digitalIssuanceRepositoryProvider,
        authorizedCodeRepositoryProvider,
        resourceProvider);
  }
}
