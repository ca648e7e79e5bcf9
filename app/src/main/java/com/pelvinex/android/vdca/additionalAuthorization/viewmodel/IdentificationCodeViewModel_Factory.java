/*
 * Dagger factory for IdentificationCodeViewModel. It keeps a members injector plus providers for
 * the additional-authorization repository and the resource provider, and get() builds the view
 * model from both before running member injection on it. create() is the static entry point and
 * passes its arguments to the constructor unchanged.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel;

import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IdentificationCodeViewModel_Factory implements Factory<IdentificationCodeViewModel> {
  private final MembersInjector<IdentificationCodeViewModel> identificationCodeViewModelMembersInjector;
  
  private final Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  public IdentificationCodeViewModel_Factory(MembersInjector<IdentificationCodeViewModel> identificationCodeViewModelMembersInjector, Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    // Assertions are off unless enabled at runtime, so these checks may not run; a null then shows
    // up only when get() dereferences it.
    assert identificationCodeViewModelMembersInjector != null;
    this.identificationCodeViewModelMembersInjector = identificationCodeViewModelMembersInjector;
    assert additionalAuthorizationRepositoryProvider != null;
    this.additionalAuthorizationRepositoryProvider = additionalAuthorizationRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  public IdentificationCodeViewModel get() {
    // Each call yields a separate instance; the repository value is fetched before the resource
    // provider value, matching the constructor's parameter order.
    return MembersInjectors.injectMembers(this.identificationCodeViewModelMembersInjector, new IdentificationCodeViewModel(this.additionalAuthorizationRepositoryProvider.get(), this.resourceProvider.get()));
  }
  
  public static Factory<IdentificationCodeViewModel> create(MembersInjector<IdentificationCodeViewModel> membersInjector, Provider<AdditionalAuthorizationRepository> additionalAuthorizationRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    return new IdentificationCodeViewModel_Factory(membersInjector, additionalAuthorizationRepositoryProvider, resourceProvider);
  }
}
