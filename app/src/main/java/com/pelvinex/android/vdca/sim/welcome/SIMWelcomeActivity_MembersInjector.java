/*
 * Fills in the injected members of a SIMWelcomeActivity that already exists. It sets only the
 * navigator and resource provider declared on the base activity, and it does that by delegating to
 * BaseActivity_MembersInjector, which receives the providers rather than resolved values. The
 * activity declares no injected fields of its own beyond these.
 */
package com.pelvinex.android.vdca.sim.welcome;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SIMWelcomeActivity_MembersInjector implements MembersInjector<SIMWelcomeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SIMWelcomeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<SIMWelcomeActivity> create(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    return new SIMWelcomeActivity_MembersInjector(navigatorProvider, resourceProvider);
  }

  @Override
  public void injectMembers(SIMWelcomeActivity instance) {
    // A null activity is rejected at once with a NullPointerException carrying a fixed message,
    // before either base helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Navigator is injected before the ResourceProvider. Each helper resolves its provider
    // itself, so this class never calls get() directly.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
  }
}
