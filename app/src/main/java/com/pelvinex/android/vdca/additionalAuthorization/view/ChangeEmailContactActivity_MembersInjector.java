/*
 * Fills the dependency fields of a ChangeEmailContactActivity that already exists. The navigator
 * and resource provider go through the base activity's injector. The additional authorization and
 * change-email view models are then taken from their providers and written straight into the
 * activity. Because those fields are assigned from this class, they must be visible in this
 * package, and the activity must be created before injectMembers is called.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view;

import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.ChangeEmailContactViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailContactActivity_MembersInjector implements MembersInjector<ChangeEmailContactActivity> {
  private final Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider;
  
  private final Provider<ChangeEmailContactViewModel> changeEmailContactViewModelProvider;
  
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  /**
   * The arguments arrive in a different order from the field declarations, and create forwards
   * them in this same order. The null checks are asserts, so they take effect only when assertions
   * are enabled.
   */
  public ChangeEmailContactActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<ChangeEmailContactViewModel> changeEmailContactViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert additionalAuthorizationViewModelProvider != null;
    this.additionalAuthorizationViewModelProvider = additionalAuthorizationViewModelProvider;
    assert changeEmailContactViewModelProvider != null;
    this.changeEmailContactViewModelProvider = changeEmailContactViewModelProvider;
  }
  
  public static MembersInjector<ChangeEmailContactActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<ChangeEmailContactViewModel> changeEmailContactViewModelProvider) {
    return new ChangeEmailContactActivity_MembersInjector(navigatorProvider, resourceProvider, additionalAuthorizationViewModelProvider, changeEmailContactViewModelProvider);
  }
  
  @Override
  public void injectMembers(ChangeEmailContactActivity instance) {
    // A null target is rejected before any provider is consulted, so nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass fields. The navigator and resource
    // provider are handed over as providers, not as values already resolved here.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Each assignment takes whatever instance the provider returns at that moment. If the first
    // get() throws, the change-email view model is left unset.
    instance.additionalAuthorizationViewModel = additionalAuthorizationViewModelProvider.get();
    instance.changeEmailContactViewModel = changeEmailContactViewModelProvider.get();
  }
}
