/*
 * Dagger MembersInjector that fills TermsActivity's injected fields from three providers.
 * injectMembers sets the navigator and resource provider declared on the base activity through
 * BaseActivity_MembersInjector, then the view model. The static injectTermsViewModel sets only the
 * view model.
 */
package com.pelvinex.android.vdca.cbp.view;

import com.pelvinex.android.vdca.cbp.viewmodel.TermsViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsActivity_MembersInjector implements MembersInjector<TermsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<TermsViewModel> termsViewModelProvider;

  public TermsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<TermsViewModel> termsViewModelProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert termsViewModelProvider != null;
    this.termsViewModelProvider = termsViewModelProvider;
  }

  public static MembersInjector<TermsActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<TermsViewModel> termsViewModelProvider) {
    return new TermsActivity_MembersInjector(
        navigatorProvider, resourceProvider, termsViewModelProvider);
  }

  @Override
  public void injectMembers(TermsActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-activity fields are set first, then the field declared on TermsActivity itself.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // get() runs on every injection, so a repeated injection replaces the view model with the
    // provider's current result.
    instance.viewModel = termsViewModelProvider.get();
  }

  public static void injectTermsViewModel(
      TermsActivity instance, Provider<TermsViewModel> termsViewModelProvider) {
    // Leaves the base-activity fields untouched.
    instance.viewModel = termsViewModelProvider.get();
  }
}
