/*
 * Fills the dependency fields of a SelectContactActivity that already exists. The navigator and
 * resource provider are injected through the base activity's injector. The additional
 * authorization and select-contact view models are then fetched from their providers and assigned
 * directly. The activity must exist before injectMembers is called, and its view model fields must
 * be visible in this package.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view;

import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel;
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.SelectContactViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectContactActivity_MembersInjector implements MembersInjector<SelectContactActivity> {
  private final Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider;
  
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  private final Provider<SelectContactViewModel> selectContactViewModelProvider;
  
  /**
   * The constructor order differs from the field declarations, and create forwards the arguments
   * in the same order. Null checks are asserts and act only with assertions enabled.
   */
  public SelectContactActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<SelectContactViewModel> selectContactViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert additionalAuthorizationViewModelProvider != null;
    this.additionalAuthorizationViewModelProvider = additionalAuthorizationViewModelProvider;
    assert selectContactViewModelProvider != null;
    this.selectContactViewModelProvider = selectContactViewModelProvider;
  }
  
  public static MembersInjector<SelectContactActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AdditionalAuthorizationViewModel> additionalAuthorizationViewModelProvider, Provider<SelectContactViewModel> selectContactViewModelProvider) {
    return new SelectContactActivity_MembersInjector(navigatorProvider, resourceProvider, additionalAuthorizationViewModelProvider, selectContactViewModelProvider);
  }
  
  @Override
  public void injectMembers(SelectContactActivity instance) {
    // A null activity fails fast, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base activity members are injected before the subclass fields, passed as providers.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The two view models are fetched in this order. If the first provider throws, the
    // select-contact field stays as it was.
    instance.additionalAuthorizationViewModel = additionalAuthorizationViewModelProvider.get();
    instance.selectContactViewModel = selectContactViewModelProvider.get();
  }
}
