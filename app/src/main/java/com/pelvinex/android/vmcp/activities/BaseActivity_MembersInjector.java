/*
 * Fills the navigator and resourceProvider fields of an existing BaseActivity from two Dagger
 * providers. The constructor keeps the providers. injectMembers pulls a value from each provider
 * at call time and writes it into the instance. The static helpers do the same for one field at a
 * time without needing an injector object.
 */
package com.pelvinex.android.vmcp.activities;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public BaseActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    // These checks run only when assertions are enabled; with them off, a null provider is stored
    // and fails later in get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    return new BaseActivity_MembersInjector(navigatorProvider, resourceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity throws here before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.resourceProvider = resourceProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null.
   */
  public static void injectNavigator(
      BaseActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectResourceProvider(
      BaseActivity instance, Provider<ResourceProvider> resourceProvider) {
    instance.resourceProvider = resourceProvider.get();
  }
}
