/*
 * Injects the fields a ResetPasswordActivity needs once an instance exists. The navigator and
 * resource provider are set through static helpers on BaseActivity_MembersInjector, which receive
 * the providers themselves, and the reset-password view model is then read from its own provider
 * and assigned directly. All three providers are stored at construction, and create is only a
 * shortcut for the constructor. The asserts reject null providers only when assertions are
 * enabled.
 */
package com.pelvinex.android.vdca.resetPassword.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.resetPassword.viewmodel.ResetPasswordViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector
    implements MembersInjector<ResetPasswordActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ResetPasswordViewModel> resetPasswordViewModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert resetPasswordViewModelProvider != null;
    this.resetPasswordViewModelProvider = resetPasswordViewModelProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ResetPasswordViewModel> resetPasswordViewModelProvider) {
    return new ResetPasswordActivity_MembersInjector(
        navigatorProvider, resourceProvider, resetPasswordViewModelProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-activity fields are filled before the subclass field, so both are already in place when
    // the view model is assigned.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The provider is asked again on every injection, so each injected activity receives whatever
    // instance it returns at that moment.
    instance.resetPasswordViewModel = resetPasswordViewModelProvider.get();
  }
}
