/*
 * Fills the injected fields of VerifyCodeActivity. The navigator and resource provider inherited
 * from the base activity are set through that base class's injector helpers, and then the view
 * model field is set. Each injection calls get() on its provider, so the activity receives
 * whatever the provider supplies at that moment.
 */
package com.pelvinex.android.vdca.codeVerification.view;

import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeActivity_MembersInjector implements MembersInjector<VerifyCodeActivity> {
  private final Provider<Navigator> navigatorProvider;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  private final Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

  public VerifyCodeActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<VerifyCodeViewModel> verifyCodeViewModelProvider) {  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert verifyCodeViewModelProvider != null;
    this.verifyCodeViewModelProvider = verifyCodeViewModelProvider;
  }

  @Override
  public void injectMembers(VerifyCodeActivity instance) {  
    // An explicit check rather than an assert, so a null target fails even when assertions are
    // disabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass's own field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    instance.viewModel = verifyCodeViewModelProvider.get();
  }

  public static MembersInjector<VerifyCodeActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<VerifyCodeViewModel> verifyCodeViewModelProvider) {    return new VerifyCodeActivity_MembersInjector(navigatorProvider, resourceProvider, verifyCodeViewModelProvider);
  }

  /**
   * Sets only the view model field and leaves the navigator and resource provider untouched.
   */
  public static void injectVerifyCodeViewModel(VerifyCodeActivity instance, Provider<VerifyCodeViewModel> verifyCodeViewModelProvider) {    instance.viewModel = verifyCodeViewModelProvider.get();
  }
}
