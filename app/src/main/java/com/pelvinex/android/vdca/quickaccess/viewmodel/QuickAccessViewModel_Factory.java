/*
 * Builds QuickAccessViewModel instances for the dependency graph. It holds six providers for the
 * constructor arguments plus a members injector. get() asks each provider for a value in argument
 * order and passes the values to the constructor. It then runs the members injector on the new
 * object and returns that object. The static create wraps the constructor so callers can build the
 * factory from the same seven inputs.
 */
package com.pelvinex.android.vdca.quickaccess.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PasscodeRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.quickaccess.repository.QuickAccessRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuickAccessViewModel_Factory implements Factory<QuickAccessViewModel> {
  /**
   * Applied after construction to fill any injectable fields or methods of the view model;
   * MembersInjectors.injectMembers hands back the same instance it was given.
   */
  private final MembersInjector<QuickAccessViewModel> quickAccessViewModelMembersInjector;

  private final Provider<QuickAccessRepository> quickAccessRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<PasscodeRepository> passcodeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public QuickAccessViewModel_Factory(
      MembersInjector<QuickAccessViewModel> quickAccessViewModelMembersInjector,
      Provider<QuickAccessRepository> quickAccessRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<PasscodeRepository> passcodeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // With assertions disabled these checks do nothing, so a null argument is kept and fails only
    // when get() dereferences it.
    assert quickAccessViewModelMembersInjector != null;
    this.quickAccessViewModelMembersInjector = quickAccessViewModelMembersInjector;
    assert quickAccessRepositoryProvider != null;
    this.quickAccessRepositoryProvider = quickAccessRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert passcodeRepositoryProvider != null;
    this.passcodeRepositoryProvider = passcodeRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Each call constructs a new view model; whether the repositories inside are shared between
   * calls depends on how the providers are scoped, not on this factory. All provider get() calls
   * finish before the constructor runs, so a provider that throws aborts creation before any view
   * model exists.
   */
  @Override
  public QuickAccessViewModel get() {
    return MembersInjectors.injectMembers(
        quickAccessViewModelMembersInjector,
        new QuickAccessViewModel(
            quickAccessRepositoryProvider.get(),
            dmsRepositoryProvider.get(),
            passcodeRepositoryProvider.get(),
            userRepositoryProvider.get(),
            paymentRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface so callers do not depend
   * on this concrete class.
   */
  public static Factory<QuickAccessViewModel> create(
      MembersInjector<QuickAccessViewModel> quickAccessViewModelMembersInjector,
      Provider<QuickAccessRepository> quickAccessRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<PasscodeRepository> passcodeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new QuickAccessViewModel_Factory(
        quickAccessViewModelMembersInjector,
        quickAccessRepositoryProvider,
        dmsRepositoryProvider,
        passcodeRepositoryProvider,
        userRepositoryProvider,
        paymentRepositoryProvider,
        resourceProvider);
  }
}
