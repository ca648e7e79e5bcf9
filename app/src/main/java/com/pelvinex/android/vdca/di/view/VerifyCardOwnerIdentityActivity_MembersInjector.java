/*
 * Injects a VerifyCardOwnerIdentityActivity, first with the navigator and resource provider
 * declared on its base activity via BaseActivity_MembersInjector, then with its
 * verifyCardOwnerIdentityViewModel field. Providers are captured once, in the constructor or
 * through create(), and asked for values only when injectMembers runs. Building this injector
 * therefore creates no dependencies by itself.
 */
package com.pelvinex.android.vdca.di.view;

import com.pelvinex.android.vdca.di.viewmodel.VerifyCardOwnerIdentityViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCardOwnerIdentityActivity_MembersInjector
    implements MembersInjector<VerifyCardOwnerIdentityActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelProvider;

  public VerifyCardOwnerIdentityActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelProvider) {
    // Each assert guards one provider, but only while assertions are enabled; without them nulls
    // are stored unchecked.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert verifyCardOwnerIdentityViewModelProvider != null;
    this.verifyCardOwnerIdentityViewModelProvider = verifyCardOwnerIdentityViewModelProvider;
  }

  public static MembersInjector<VerifyCardOwnerIdentityActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<VerifyCardOwnerIdentityViewModel> verifyCardOwnerIdentityViewModelProvider) {
    return new VerifyCardOwnerIdentityActivity_MembersInjector(
        navigatorProvider, resourceProvider, verifyCardOwnerIdentityViewModelProvider);
  }

  @Override
  public void injectMembers(VerifyCardOwnerIdentityActivity instance) {
    // The explicit check makes a null activity fail with a clear message instead of deep inside an
    // injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Shared base-activity fields are injected ahead of the subclass field, and the provider
    // objects are passed along.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Assigned last, from a fresh provider call on every injection.
    instance.verifyCardOwnerIdentityViewModel = verifyCardOwnerIdentityViewModelProvider.get();
  }
}
