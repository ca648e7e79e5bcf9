/*
 * Fills a ReceiveMoneyTutorialActivity's dependencies from three providers. The navigator and
 * resource provider are set through BaseActivity_MembersInjector, and the view model is written
 * straight into the package-visible viewModel field. create is a static wrapper for the
 * constructor. injectMembers must run before the activity reads viewModel, which onCreate arranges
 * through getActivityComponent().inject.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.receivemoney.viewmodel.ReceiveMoneyViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyTutorialActivity_MembersInjector implements MembersInjector<ReceiveMoneyTutorialActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider;

  public ReceiveMoneyTutorialActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider) {
    // These null checks on the providers run only when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert receiveMoneyViewModelProvider != null;
    this.receiveMoneyViewModelProvider = receiveMoneyViewModelProvider;
  }

  public static MembersInjector<ReceiveMoneyTutorialActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider) {
    return new ReceiveMoneyTutorialActivity_MembersInjector(navigatorProvider, resourceProvider, receiveMoneyViewModelProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyTutorialActivity instance) {
    // Rejects a null target before any field is written, so no half-injected state is left behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Each injectMembers call asks the provider again, so whether activities share one view model
    // instance depends on how the provider is scoped.
    instance.viewModel = receiveMoneyViewModelProvider.get();
  }

  public static void injectReceiveMoneyViewModel(ReceiveMoneyTutorialActivity instance,
      Provider<ReceiveMoneyViewModel> receiveMoneyViewModelProvider) {
    // Sets only viewModel and, unlike injectMembers, does not check instance for null.
    instance.viewModel = receiveMoneyViewModelProvider.get();
  }
}
