/*
 * Fills the injected fields of the forgot-password activity from three providers kept at
 * construction time. When injectMembers runs, it first passes the navigator and resource providers
 * to the base activity's injector and then sets the activity's own view model field from its
 * provider. Injection therefore has to happen before the activity touches forgotPasswordViewModel
 * or the inherited fields.
 */
package com.pelvinex.android.vdca.forgotPassword.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.forgotPassword.viewmodel.ForgotPasswordViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider) {  
    // Java leaves these asserts disabled unless assertions are switched on at runtime, so a null
    // provider is normally stored here and only fails later when injectMembers calls it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert forgotPasswordViewModelProvider != null;
    this.forgotPasswordViewModelProvider = forgotPasswordViewModelProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider) {  
      return new ForgotPasswordActivity_MembersInjector(navigatorProvider, resourceProvider, forgotPasswordViewModelProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {  
    // Rejecting a null target up front gives a clear message instead of a failure deep inside the
    // base activity's injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited navigator and resource provider are filled before the subclass field, so the
    // superclass state is in place by the time the view model is assigned.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The view model is fetched at injection time, once per injectMembers call; whether repeated
    // calls share one instance depends on the provider passed in.
    instance.forgotPasswordViewModel = forgotPasswordViewModelProvider.get();
  }
}
