/*
 * Injects an ActivationCodeActivity in a fixed order: the navigator and resource provider fields
 * it inherits are filled through BaseActivity_MembersInjector, then its own
 * activationCodeViewModel field is set. Providers are held from construction and queried on each
 * injectMembers call, and create() just wraps the constructor.
 */
package com.pelvinex.android.vdca.di.view;

import com.pelvinex.android.vdca.di.viewmodel.ActivationCodeViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationCodeActivity_MembersInjector
    implements MembersInjector<ActivationCodeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ActivationCodeViewModel> activationCodeViewModelProvider;

  public ActivationCodeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ActivationCodeViewModel> activationCodeViewModelProvider) {
    // These null checks apply only when assertions are enabled at runtime.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert activationCodeViewModelProvider != null;
    this.activationCodeViewModelProvider = activationCodeViewModelProvider;
  }

  public static MembersInjector<ActivationCodeActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ActivationCodeViewModel> activationCodeViewModelProvider) {
    return new ActivationCodeActivity_MembersInjector(
        navigatorProvider, resourceProvider, activationCodeViewModelProvider);
  }

  @Override
  public void injectMembers(ActivationCodeActivity instance) {
    // A null activity throws before any provider is touched, so nothing is half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, and the providers themselves are passed on rather than
    // values taken from them.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // A fresh get() happens on each injection, so injecting the same activity again reassigns the
    // field.
    instance.activationCodeViewModel = activationCodeViewModelProvider.get();
  }
}
