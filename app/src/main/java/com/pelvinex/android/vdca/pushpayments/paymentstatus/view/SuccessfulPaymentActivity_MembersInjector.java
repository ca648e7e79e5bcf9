/*
 * Fills the injectable fields of a SuccessfulPaymentActivity. injectMembers() first hands the
 * navigator and resource providers to BaseActivity_MembersInjector for the inherited fields, then
 * sets the activity's own view model field. create() builds the injector from three providers, and
 * the constructor keeps them for every later injection.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.viewmodel.SuccessfulPaymentViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessfulPaymentActivity_MembersInjector implements MembersInjector<SuccessfulPaymentActivity> {
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  private final Provider<SuccessfulPaymentViewModel> successfulPaymentViewModelProvider;
  
  /**
   * These null checks are asserts, so they run only when assertions are enabled.
   */
  public SuccessfulPaymentActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<SuccessfulPaymentViewModel> successfulPaymentViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert successfulPaymentViewModelProvider != null;
    this.successfulPaymentViewModelProvider = successfulPaymentViewModelProvider;
  }
  
  public static MembersInjector<SuccessfulPaymentActivity> create(Provider<Navigator> provider, Provider<ResourceProvider> provider1, Provider<SuccessfulPaymentViewModel> provider2) {
    return new SuccessfulPaymentActivity_MembersInjector(provider, provider1, provider2);
  }
  
  @Override
  public void injectMembers(SuccessfulPaymentActivity activity) {
    // A null activity is rejected with an explicit NullPointerException and message before any
    // provider is touched.
    if (activity == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Base-class fields are filled before the subclass field. The view model provider is queried
    // once per injectMembers call, so every injection asks it again.
    BaseActivity_MembersInjector.injectNavigator(activity, this.navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(activity, this.resourceProvider);
    activity.successfulPaymentViewModel = this.successfulPaymentViewModelProvider.get();
  }
}
