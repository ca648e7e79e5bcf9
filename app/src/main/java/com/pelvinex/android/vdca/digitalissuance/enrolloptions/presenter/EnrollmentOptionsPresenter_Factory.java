package com.pelvinex.android.vdca.digitalissuance.enrolloptions.presenter;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new EnrollmentOptionsPresenter on each get(), pulling its
 * ResourceProvider and Navigator from their providers at that moment.
 */
public final class EnrollmentOptionsPresenter_Factory implements Factory<EnrollmentOptionsPresenter> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigatorProvider;

  public EnrollmentOptionsPresenter_Factory(
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EnrollmentOptionsPresenter get() {
    return new EnrollmentOptionsPresenter(resourceProvider.get(), navigatorProvider.get());
  }

  /**
   * This is the static way to obtain the factory, and it is equivalent to calling the constructor
   * with the same two providers.
   */
  public static Factory<EnrollmentOptionsPresenter> create(
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider) {
    return new EnrollmentOptionsPresenter_Factory(resourceProvider, navigatorProvider);
  }
}
