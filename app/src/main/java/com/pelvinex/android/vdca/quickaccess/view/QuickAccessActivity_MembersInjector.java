/*
 * Fills the injectable fields of a QuickAccessActivity from three providers stored at
 * construction. injectMembers first passes the navigator and resource providers to the base
 * activity's injector. It then sets the view model field itself, calling that provider's get()
 * once per injection.
 */
package com.pelvinex.android.vdca.quickaccess.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.quickaccess.viewmodel.QuickAccessViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAccessActivity_MembersInjector implements MembersInjector<QuickAccessActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<QuickAccessViewModel> quickAccessViewModelProvider;

  public QuickAccessActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<QuickAccessViewModel> quickAccessViewModelProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored as is and surfaces as a NullPointerException only when injection calls it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert quickAccessViewModelProvider != null;
    this.quickAccessViewModelProvider = quickAccessViewModelProvider;
  }

  public static MembersInjector<QuickAccessActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<QuickAccessViewModel> quickAccessViewModelProvider) {
    return new QuickAccessActivity_MembersInjector(
        navigatorProvider, resourceProvider, quickAccessViewModelProvider);
  }

  @Override
  public void injectMembers(QuickAccessActivity instance) {
    // A null activity is rejected up front with an explicit message, before either base injector
    // call can touch it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    instance.quickAccessViewModel = quickAccessViewModelProvider.get();
  }
}
