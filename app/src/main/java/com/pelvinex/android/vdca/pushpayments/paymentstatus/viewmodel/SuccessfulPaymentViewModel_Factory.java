/*
 * Builds SuccessfulPaymentViewModel instances. get() resolves a push payment repository and a
 * resource provider, constructs the view model with them, then runs the members injector on it
 * before returning it. The repository is typed by its interface, so whatever binding supplies
 * IPushPaymentRepository is what the view model receives. create() wraps the three collaborators
 * into a factory.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuccessfulPaymentViewModel_Factory implements Factory<SuccessfulPaymentViewModel> {
  private final MembersInjector<SuccessfulPaymentViewModel> successfulPaymentViewModelMembersInjector;
  
  private final Provider<IPushPaymentRepository> pushPaymentRepositoryProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  /**
   * Null checks are asserts, so they are active only when assertions are enabled.
   */
  public SuccessfulPaymentViewModel_Factory(MembersInjector<SuccessfulPaymentViewModel> successfulPaymentViewModelMembersInjector, Provider<IPushPaymentRepository> pushPaymentRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    assert successfulPaymentViewModelMembersInjector != null;
    this.successfulPaymentViewModelMembersInjector = successfulPaymentViewModelMembersInjector;
    assert pushPaymentRepositoryProvider != null;
    this.pushPaymentRepositoryProvider = pushPaymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  @Override
  public SuccessfulPaymentViewModel get() {
    // Each call to get() constructs a new view model, asks both providers again and applies field
    // injection after construction.
    return MembersInjectors.<SuccessfulPaymentViewModel>injectMembers(this.successfulPaymentViewModelMembersInjector, new SuccessfulPaymentViewModel(this.pushPaymentRepositoryProvider.get(), this.resourceProvider.get()));
  }
  
  public static Factory<SuccessfulPaymentViewModel> create(MembersInjector<SuccessfulPaymentViewModel> injector, Provider<IPushPaymentRepository> provider, Provider<ResourceProvider> provider1) {
    return new SuccessfulPaymentViewModel_Factory(injector, provider, provider1);
  }
}
