/*
 * Fills the dependency fields of a PendingTermsAndConditionsActivity that already exists. The
 * navigator and resource provider go through the base activity's injector. The login, additional
 * authorization and pending terms view models are then pulled from their providers and written
 * into the activity's fields. Direct assignment requires those fields to be visible within this
 * package, and injectMembers must be called on an activity that has already been constructed.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view;

import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.PendingTermsAndConditionsViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingTermsAndConditionsActivity_MembersInjector implements MembersInjector<PendingTermsAndConditionsActivity> {
  private final Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider;
  
  private final Provider<LoginViewModel> loginViewModelProvider;
  
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<PendingTermsAndConditionsViewModel> pendingTermsAndConditionsViewModelProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  /**
   * Parameter order is navigator, resource provider, login, additional authorization, then pending
   * terms view model, unlike the field order, and create passes them in exactly this order. The
   * assert checks take effect only when assertions are enabled.
   */
  public PendingTermsAndConditionsActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<LoginViewModel> loginViewModelProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<PendingTermsAndConditionsViewModel> pendingTermsAndConditionsViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert loginViewModelProvider != null;
    this.loginViewModelProvider = loginViewModelProvider;
    assert additionalAuthorizationViewModelProvider != null;
    this.additionalAuthorizationViewModelProvider = additionalAuthorizationViewModelProvider;
    assert pendingTermsAndConditionsViewModelProvider != null;
    this.pendingTermsAndConditionsViewModelProvider = pendingTermsAndConditionsViewModelProvider;
  }
  
  public static MembersInjector<PendingTermsAndConditionsActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<LoginViewModel> loginViewModelProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<PendingTermsAndConditionsViewModel> pendingTermsAndConditionsViewModelProvider) {
    return new PendingTermsAndConditionsActivity_MembersInjector(navigatorProvider, resourceProvider, loginViewModelProvider, additionalAuthorizationViewModelProvider, pendingTermsAndConditionsViewModelProvider);
  }
  
  @Override
  public void injectMembers(PendingTermsAndConditionsActivity instance) {
    // A null activity throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection happens first, using the providers themselves rather than resolved
    // values.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The login view model is assigned first, then additional authorization, then pending terms. A
    // provider that throws stops the sequence and leaves the later fields unchanged.
    instance.loginViewModel = loginViewModelProvider.get();
    instance.additionalAuthorizationViewModel = additionalAuthorizationViewModelProvider.get();
    instance.pendingTermsAndConditionsViewModel = pendingTermsAndConditionsViewModelProvider.get();
  }
}
