/*
 * Injects the forgot-username activity's dependencies. The constructor or create keeps three
 * providers. injectMembers then rejects a null activity, delegates the navigator and resource
 * provider to the base activity's injector, and finally assigns forgotUsernameViewModel from its
 * provider. The activity must be injected before it reads any of these fields.
 */
package com.pelvinex.android.vdca.forgotUsername.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.forgotUsername.viewmodel.ForgotUsernameViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotUsernameActivity_MembersInjector implements MembersInjector<ForgotUsernameActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ForgotUsernameViewModel> forgotUsernameViewModelProvider;

  public ForgotUsernameActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<ForgotUsernameViewModel> forgotUsernameViewModelProvider) {  
    // Null checks here depend on assertions being enabled at runtime; with them off, a null
    // provider is accepted and only fails when injectMembers calls get on it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert forgotUsernameViewModelProvider != null;
    this.forgotUsernameViewModelProvider = forgotUsernameViewModelProvider;
  }

  public static MembersInjector<ForgotUsernameActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<ForgotUsernameViewModel> forgotUsernameViewModelProvider) {  
      return new ForgotUsernameActivity_MembersInjector(navigatorProvider, resourceProvider, forgotUsernameViewModelProvider);
  }

  @Override
  public void injectMembers(ForgotUsernameActivity instance) {  
    // An explicit null check gives a readable message before any provider is touched or the base
    // injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass's own field, mirroring the order in which
    // the class hierarchy is built.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // One get() per injection, so injecting the same activity twice replaces the field with
    // whatever the provider returns the second time.
    instance.forgotUsernameViewModel = forgotUsernameViewModelProvider.get();
  }
}
