/*
 * Dagger members injector that fills the injectable fields of a OneTimePasswordActivity. It first
 * delegates the navigator and resource provider to the BaseActivity injector's static helpers,
 * then assigns a view model taken from its own provider. create builds it from the three
 * providers.
 */
package com.pelvinex.android.vdca.oneTimePassword.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OneTimePasswordActivity_MembersInjector
    implements MembersInjector<OneTimePasswordActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<OneTimePasswordViewModel> viewModelProvider;

  public OneTimePasswordActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<OneTimePasswordViewModel> viewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OneTimePasswordActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<OneTimePasswordViewModel> viewModelProvider) {
    return new OneTimePasswordActivity_MembersInjector(
        navigatorProvider, resourceProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(OneTimePasswordActivity instance) {
    // This check throws explicitly, so unlike the constructor's asserts it works whether or not
    // assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's fields are set first, before the view model.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The field is assigned directly from this class, so it cannot be private in
    // OneTimePasswordActivity.
    instance.viewModel = viewModelProvider.get();
  }
}
