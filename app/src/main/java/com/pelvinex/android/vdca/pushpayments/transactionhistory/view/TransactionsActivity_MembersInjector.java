/*
 * Fills the injected fields of TransactionsActivity from Dagger providers. injectMembers first
 * sets the navigator and resource provider declared on the base activity through
 * BaseActivity_MembersInjector. It then sets this activity's own viewModel and resourceProvider
 * fields. The static helpers set one field each on their own.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel.TransactionsViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsActivity_MembersInjector implements MembersInjector<TransactionsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<TransactionsViewModel> viewModelProvider;

  public TransactionsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<TransactionsViewModel> viewModelProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException on get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TransactionsActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<TransactionsViewModel> viewModelProvider) {
    return new TransactionsActivity_MembersInjector(
        navigatorProvider, resourceProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(TransactionsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    instance.viewModel = viewModelProvider.get();
    // The resource provider is asked twice, once for the base class field and once for this
    // class's own field; whether both receive the same object depends on how that provider is
    // scoped.
    instance.resourceProvider = resourceProvider.get();
  }

  /**
   * Sets only the view model, for callers that inject fields one at a time rather than through
   * injectMembers.
   */
  public static void injectViewModel(
      TransactionsActivity instance, Provider<TransactionsViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectResourceProvider(
      TransactionsActivity instance, Provider<ResourceProvider> resourceProvider) {
    instance.resourceProvider = resourceProvider.get();
  }
}
