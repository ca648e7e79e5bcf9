/*
 * Injects a VdcaActivity's navigator and resource provider. Both writes are delegated to the
 * static helpers of BaseActivity_MembersInjector, and injectMembers rejects a null activity before
 * either helper runs.
 */
package com.pelvinex.android.vdca.digitalissuance.base;

import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VdcaActivity_MembersInjector implements MembersInjector<VdcaActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ResourceProvider> resourceProvider;

  public VdcaActivity_MembersInjector(Provider<Navigator> navigatorProvider,
                                      Provider<ResourceProvider> resourceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider goes unnoticed
    // here until injection uses it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<VdcaActivity> create(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new VdcaActivity_MembersInjector(navigatorProvider, resourceProvider);
  }

  @Override
  public void injectMembers(VdcaActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The navigator is injected before the resource provider, each from its own provider.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
  }
}
