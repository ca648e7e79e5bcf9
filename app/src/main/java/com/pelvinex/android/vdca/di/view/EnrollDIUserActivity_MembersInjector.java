/*
 * Fills an EnrollDIUserActivity's dependencies in a set order. The navigator and resource provider
 * it inherits go through BaseActivity_MembersInjector, and then enrollDIUserViewModel is assigned
 * from its own provider. The three providers are fixed in the constructor and reused by every
 * injectMembers call.
 */
package com.pelvinex.android.vdca.di.view;

import com.pelvinex.android.vdca.di.viewmodel.EnrollDIUserViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollDIUserActivity_MembersInjector
    implements MembersInjector<EnrollDIUserActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<EnrollDIUserViewModel> enrollDIUserViewModelProvider;

  public EnrollDIUserActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<EnrollDIUserViewModel> enrollDIUserViewModelProvider) {
    // These asserts check for null only when assertions are enabled at runtime.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert enrollDIUserViewModelProvider != null;
    this.enrollDIUserViewModelProvider = enrollDIUserViewModelProvider;
  }

  public static MembersInjector<EnrollDIUserActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<EnrollDIUserViewModel> enrollDIUserViewModelProvider) {
    return new EnrollDIUserActivity_MembersInjector(
        navigatorProvider, resourceProvider, enrollDIUserViewModelProvider);
  }

  @Override
  public void injectMembers(EnrollDIUserActivity instance) {
    // Throws before any injection begins, so a null activity leaves every provider uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before the subclass field, and the provider objects are handed
    // over unchanged.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // The view model is pulled from the provider on each call, so injecting the same activity
    // twice replaces the reference.
    instance.enrollDIUserViewModel = enrollDIUserViewModelProvider.get();
  }
}
