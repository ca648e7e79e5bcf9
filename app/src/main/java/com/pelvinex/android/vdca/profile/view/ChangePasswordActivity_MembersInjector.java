/*
 * Fills the injected fields of a ChangePasswordActivity: first the navigator and resource provider
 * declared on the base activity, through BaseActivity_MembersInjector's static helpers, then the
 * activity's own change-password view model taken from its Provider. Dagger obtains this injector
 * through create and calls injectMembers on an activity that already exists.
 */
package com.pelvinex.android.vdca.profile.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.profile.viewModel.ChangePasswordViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ChangePasswordViewModel> changePasswordViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert changePasswordViewModelProvider != null;
    this.changePasswordViewModelProvider = changePasswordViewModelProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ChangePasswordViewModel> changePasswordViewModelProvider) {
    return new ChangePasswordActivity_MembersInjector(
        navigatorProvider, resourceProvider, changePasswordViewModelProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // A null activity is rejected at once with a NullPointerException rather than partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helpers receive the Providers themselves, not values; the subclass field is
    // set last.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Direct assignment means changePasswordViewModel cannot be private; it must stay visible to
    // this class in the same package.
    instance.changePasswordViewModel = changePasswordViewModelProvider.get();
  }
}
