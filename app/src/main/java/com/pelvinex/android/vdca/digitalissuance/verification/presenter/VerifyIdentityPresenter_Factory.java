/*
 * Supplies VerifyIdentityPresenter instances to Dagger by taking a resource provider and a
 * navigator from their providers on each get() call. No members injector runs, so the presenter's
 * interactor, view, session data and login flag must still be set through its setters.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.presenter;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyIdentityPresenter_Factory implements Factory<VerifyIdentityPresenter> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigatorProvider;

  public VerifyIdentityPresenter_Factory(
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider) {
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VerifyIdentityPresenter get() {
    // A new presenter is built on every call; this factory does not reuse an existing instance.
    return new VerifyIdentityPresenter(resourceProvider.get(), navigatorProvider.get());
  }

  public static Factory<VerifyIdentityPresenter> create(
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider) {
    return new VerifyIdentityPresenter_Factory(resourceProvider, navigatorProvider);
  }
}
