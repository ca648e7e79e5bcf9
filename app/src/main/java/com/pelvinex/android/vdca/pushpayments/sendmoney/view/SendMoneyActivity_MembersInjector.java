/*
 * Fills SendMoneyActivity's injected fields from Dagger providers. The navigator and resource
 * provider are set through the base activity's injector, then the two view models are assigned
 * directly. Each injectMembers call invokes get() on every provider, so whether an instance is new
 * or shared depends on the provider's binding.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import com.pelvinex.android.vdca.base.RequestPermissionViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.SendMoneyViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMoneyActivity_MembersInjector implements MembersInjector<SendMoneyActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<RequestPermissionViewModel> requestPermissionViewModelProvider;

  private final Provider<SendMoneyViewModel> sendMoneyViewModelProvider;

  /**
   * Parameters come in a different order from the fields, so callers must pass the view-model
   * providers in this order. The asserts run only when assertions are enabled.
   */
  public SendMoneyActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SendMoneyViewModel> sendMoneyViewModelProvider,
      Provider<RequestPermissionViewModel> requestPermissionViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert sendMoneyViewModelProvider != null;
    this.sendMoneyViewModelProvider = sendMoneyViewModelProvider;
    assert requestPermissionViewModelProvider != null;
    this.requestPermissionViewModelProvider = requestPermissionViewModelProvider;
  }

  public static MembersInjector<SendMoneyActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SendMoneyViewModel> sendMoneyViewModelProvider,
      Provider<RequestPermissionViewModel> requestPermissionViewModelProvider) {
    return new SendMoneyActivity_MembersInjector(
        navigatorProvider,
        resourceProvider,
        sendMoneyViewModelProvider,
        requestPermissionViewModelProvider);
  }

  @Override
  public void injectMembers(SendMoneyActivity instance) {
    // Explicit null check, so a null target fails with this message rather than on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before this class's own fields.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    instance.sendMoneyViewModel = sendMoneyViewModelProvider.get();
    instance.requestPermissionViewModel = requestPermissionViewModelProvider.get();
  }

  /**
   * Sets a single field. This pair of static helpers lets one injection be done without the
   * others.
   */
  public static void injectSendMoneyViewModel(
      SendMoneyActivity instance, Provider<SendMoneyViewModel> sendMoneyViewModelProvider) {
    instance.sendMoneyViewModel = sendMoneyViewModelProvider.get();
  }

  public static void injectRequestPermissionViewModel(
      SendMoneyActivity instance,
      Provider<RequestPermissionViewModel> requestPermissionViewModelProvider) {
    instance.requestPermissionViewModel = requestPermissionViewModelProvider.get();
  }
}
