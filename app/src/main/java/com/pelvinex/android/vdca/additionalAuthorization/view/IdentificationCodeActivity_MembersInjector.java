/*
 * Fills the dependency fields of an IdentificationCodeActivity that already exists. The navigator
 * and resource provider are injected through the base activity's injector. After that, the
 * identification code, additional authorization and login view models are fetched from their
 * providers and assigned directly to the activity's fields. Those fields must be reachable from
 * this package, and the activity must be instantiated before injectMembers runs.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view;

import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.IdentificationCodeViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentificationCodeActivity_MembersInjector implements MembersInjector<IdentificationCodeActivity> {
  private final Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider;
  
  private final Provider<IdentificationCodeViewModel> identificationCodeViewModelProvider;
  
  private final Provider<LoginViewModel> loginViewModelProvider;
  
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  /**
   * Parameter order is navigator, resource provider, identification code, additional
   * authorization, then login view model, which differs from the field order; create forwards the
   * same sequence. The asserts guard against null only when assertions are enabled.
   */
  public IdentificationCodeActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<IdentificationCodeViewModel> identificationCodeViewModelProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<LoginViewModel> loginViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert identificationCodeViewModelProvider != null;
    this.identificationCodeViewModelProvider = identificationCodeViewModelProvider;
    assert additionalAuthorizationViewModelProvider != null;
    this.additionalAuthorizationViewModelProvider = additionalAuthorizationViewModelProvider;
    assert loginViewModelProvider != null;
    this.loginViewModelProvider = loginViewModelProvider;
  }
  
  public static MembersInjector<IdentificationCodeActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<IdentificationCodeViewModel> identificationCodeViewModelProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<LoginViewModel> loginViewModelProvider) {
    return new IdentificationCodeActivity_MembersInjector(navigatorProvider, resourceProvider, identificationCodeViewModelProvider, additionalAuthorizationViewModelProvider, loginViewModelProvider);
  }
  
  @Override
  public void injectMembers(IdentificationCodeActivity instance) {
    // A null activity throws immediately, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's members are injected first, passed as providers, so they run before any
    // subclass field is assigned.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The three view models are fetched in this order, with one provider call each. If a provider
    // throws, the fields after it keep their previous values.
    instance.identificationCodeViewModel = identificationCodeViewModelProvider.get();
    instance.additionalAuthorizationViewModel = additionalAuthorizationViewModelProvider.get();
    instance.loginViewModel = loginViewModelProvider.get();
  }
}
