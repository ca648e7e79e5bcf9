/*
 * Dagger factory for ChangeEmailContactViewModel, which needs only a ResourceProvider: get()
 * builds the view model with the provider's current value and then applies member injection, and
 * create() wraps the constructor.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeEmailContactViewModel_Factory implements Factory<ChangeEmailContactViewModel> {
  private final MembersInjector<ChangeEmailContactViewModel> changeEmailContactViewModelMembersInjector;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  public ChangeEmailContactViewModel_Factory(MembersInjector<ChangeEmailContactViewModel> changeEmailContactViewModelMembersInjector, Provider<ResourceProvider> resourceProvider) {
    // These asserts fire only when assertions are enabled; without them a null argument is kept
    // and fails at the first get().
    assert changeEmailContactViewModelMembersInjector != null;
    this.changeEmailContactViewModelMembersInjector = changeEmailContactViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  public ChangeEmailContactViewModel get() {
    // Constructs first and injects members second, so injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(this.changeEmailContactViewModelMembersInjector, new ChangeEmailContactViewModel(this.resourceProvider.get()));
  }
  
  public static Factory<ChangeEmailContactViewModel> create(MembersInjector<ChangeEmailContactViewModel> membersInjector, Provider<ResourceProvider> resourceProvider) {
    return new ChangeEmailContactViewModel_Factory(membersInjector, resourceProvider);
  }
}
