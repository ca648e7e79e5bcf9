/*
 * Fills the fields that UnsuccessfulPaymentActivity inherits, passing navigator and resource
 * provider injection to BaseActivity_MembersInjector. Unlike the successful-payment injector, it
 * sets no field of its own. create() and the constructor only capture the two providers.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsuccessfulPaymentActivity_MembersInjector implements MembersInjector<UnsuccessfulPaymentActivity> {
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  /**
   * The asserts reject null providers only when Java assertions are enabled.
   */
  public UnsuccessfulPaymentActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  public static MembersInjector<UnsuccessfulPaymentActivity> create(Provider<Navigator> provider, Provider<ResourceProvider> provider1) {
    return new UnsuccessfulPaymentActivity_MembersInjector(provider, provider1);
  }
  
  @Override
  public void injectMembers(UnsuccessfulPaymentActivity activity) {
    // A null activity fails fast with a NullPointerException rather than being passed on to the
    // base injector.
    if (activity == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // The providers themselves, not resolved values, are handed to the base injector.
    BaseActivity_MembersInjector.injectNavigator(activity, this.navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(activity, this.resourceProvider);
  }
}
