/*
 * Fills in the injected members of a PayInStoreNavigationHelperActivity by reusing the
 * BaseActivity injector's static helpers, one for the navigator and one for the resource provider.
 * The two providers stored at construction are handed over whole, so those helpers decide when
 * values are pulled from them.
 */
package com.pelvinex.android.vdca.base;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInStoreNavigationHelperActivity_MembersInjector
    implements MembersInjector<PayInStoreNavigationHelperActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public PayInStoreNavigationHelperActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<PayInStoreNavigationHelperActivity> create(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    return new PayInStoreNavigationHelperActivity_MembersInjector(
        navigatorProvider, resourceProvider);
  }

  @Override
  public void injectMembers(PayInStoreNavigationHelperActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
  }
}
