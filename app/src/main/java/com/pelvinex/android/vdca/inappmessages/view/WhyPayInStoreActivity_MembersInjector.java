/*
 * Fills the injectable fields of a WhyPayInStoreActivity that was created elsewhere, using three
 * providers kept since construction. The Navigator and ResourceProvider members go through static
 * helpers on BaseActivity_MembersInjector. The view model is assigned directly to the activity's
 * own field.
 */
package com.pelvinex.android.vdca.inappmessages.view;

import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhyPayInStoreActivity_MembersInjector
    implements MembersInjector<WhyPayInStoreActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider;

  public WhyPayInStoreActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored without any error.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert launchPayInStoreViewModelProvider != null;
    this.launchPayInStoreViewModelProvider = launchPayInStoreViewModelProvider;
  }

  public static MembersInjector<WhyPayInStoreActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider) {
    return new WhyPayInStoreActivity_MembersInjector(
        navigatorProvider, resourceProvider, launchPayInStoreViewModelProvider);
  }

  @Override
  public void injectMembers(WhyPayInStoreActivity instance) {
    // A null activity fails here with a clear message before any provider is queried or any
    // base-class helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are handed to the BaseActivity helpers, which receive the providers
    // themselves rather than resolved values.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The provider is queried again on every injectMembers call, so which view model the activity
    // gets depends on how that provider is scoped.
    instance.launchPayInStoreViewModel = launchPayInStoreViewModelProvider.get();
  }
}
