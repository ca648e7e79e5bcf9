/*
 * Fills the injectable fields of ScanToPayTutorialActivity. The navigator and resource provider go
 * through BaseActivity_MembersInjector for the inherited fields. The activity's own
 * scanToPayViewModel field is then set from its provider. The constructor stores the three
 * providers, and create() is the static way to obtain the injector.
 */
package com.pelvinex.android.vdca.pushpayments.scantopay;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanToPayTutorialActivity_MembersInjector implements MembersInjector<ScanToPayTutorialActivity> {
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  private final Provider<ScanToPayViewModel> scanToPayViewModelProvider;
  
  public ScanToPayTutorialActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<ScanToPayViewModel> scanToPayViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert scanToPayViewModelProvider != null;
    this.scanToPayViewModelProvider = scanToPayViewModelProvider;
  }
  
  public static MembersInjector<ScanToPayTutorialActivity> create(Provider<Navigator> provider, Provider<ResourceProvider> provider1, Provider<ScanToPayViewModel> provider2) {
    return new ScanToPayTutorialActivity_MembersInjector(provider, provider1, provider2);
  }
  
  @Override
  public void injectMembers(ScanToPayTutorialActivity activity) {
    // Rejects a null activity with an explicit NullPointerException before any injection step.
    if (activity == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    BaseActivity_MembersInjector.injectNavigator(activity, this.navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(activity, this.resourceProvider);
    // The tutorial activity receives a ScanToPayViewModel, the type that
    // ScanToPayViewModel_Factory builds. It is resolved once per injectMembers call.
    activity.scanToPayViewModel = this.scanToPayViewModelProvider.get();
  }
}
