/*
 * Dagger members injector for SettingsActivity. It holds one provider for the Navigator and one
 * for the ResourceProvider, and injectMembers asks each provider for a value and writes it into
 * the matching field of the activity.
 */
package com.pelvinex.android.vmcp.activities;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * True when JVM assertions are off for this class, so the null checks in the constructor throw
   * only when assertions are enabled.
   */
  private static boolean assertionsDisabled = !SettingsActivity_MembersInjector.class.desiredAssertionStatus();
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ResourceProvider> resourceProvider;

  public SettingsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider) {
    if (!assertionsDisabled && navigatorProvider == null) {
      throw new AssertionError();
    }
    this.navigatorProvider = navigatorProvider;
    if (!assertionsDisabled && resourceProvider == null) {
      throw new AssertionError();
    }
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SettingsActivity_MembersInjector(navigatorProvider, resourceProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether the activity gets a shared or a new
    // instance depends on how each provider is scoped.
    instance.navigator = navigatorProvider.get();
    instance.resourceProvider = resourceProvider.get();
  }
}
