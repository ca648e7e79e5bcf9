/*
 * Dagger factory for PendingTermsAndConditionsViewModel, pairing a user repository provider and a
 * resource provider with a members injector. get() asks each provider for a value, constructs the
 * view model with them, and then lets the injector fill any injected members before returning it;
 * create() simply calls the constructor.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PendingTermsAndConditionsViewModel_Factory implements Factory<PendingTermsAndConditionsViewModel> {
  private final MembersInjector<PendingTermsAndConditionsViewModel> pendingTermsAndConditionsViewModelMembersInjector;
  
  private final Provider<UserRepository> userRepositoryProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  public PendingTermsAndConditionsViewModel_Factory(MembersInjector<PendingTermsAndConditionsViewModel> pendingTermsAndConditionsViewModelMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    // These null checks depend on assertions being enabled; with them disabled a null provider or
    // injector is accepted here and fails later in get().
    assert pendingTermsAndConditionsViewModelMembersInjector != null;
    this.pendingTermsAndConditionsViewModelMembersInjector = pendingTermsAndConditionsViewModelMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  public PendingTermsAndConditionsViewModel get() {
    // Nothing is cached here, so two get() calls give two distinct view models.
    return MembersInjectors.injectMembers(this.pendingTermsAndConditionsViewModelMembersInjector, new PendingTermsAndConditionsViewModel(this.userRepositoryProvider.get(), this.resourceProvider.get()));
  }
  
  public static Factory<PendingTermsAndConditionsViewModel> create(MembersInjector<PendingTermsAndConditionsViewModel> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    return new PendingTermsAndConditionsViewModel_Factory(membersInjector, userRepositoryProvider, resourceProvider);
  }
}
