/*
 * Fills a ReceiveMoneyActivity's injected fields from Dagger providers. The navigator and resource
 * provider go through the base activity's injector, and the view model is obtained with get and
 * assigned to the viewModel field. create builds the injector from the three providers.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyActivity_MembersInjector implements MembersInjector<ReceiveMoneyActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider;

  public ReceiveMoneyActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, 
      Provider<ResourceProvider> resourceProvider, 
      Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, at injection time.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert receiveMoneyViewModelProvider != null;
    this.receiveMoneyViewModelProvider = receiveMoneyViewModelProvider;
  }

  public static MembersInjector<ReceiveMoneyActivity> create(
      Provider<Navigator> navigatorProvider, 
      Provider<ResourceProvider> resourceProvider, 
      Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider) {
    return new ReceiveMoneyActivity_MembersInjector(
        navigatorProvider, resourceProvider, receiveMoneyViewModelProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyActivity instance) {
    // A null activity is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Each call asks the provider again, so the instance received depends on that provider's
    // scope.
    instance.viewModel = receiveMoneyViewModelProvider.get();
  }

  /**
   * Sets only the view model field, for callers that inject it separately from the base-class
   * members.
   */
  public static void injectReceiveMoneyViewModel(
      ReceiveMoneyActivity instance, Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider) {
    instance.viewModel = receiveMoneyViewModelProvider.get();
  }
}
