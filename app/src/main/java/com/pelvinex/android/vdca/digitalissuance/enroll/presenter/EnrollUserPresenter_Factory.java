/*
 * Builds a new EnrollUserPresenter on every get() call, taking a Navigator from the stored
 * provider at that moment.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.presenter;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollUserPresenter_Factory implements Factory<EnrollUserPresenter> {
  private final Provider<Navigator> navigatorProvider;

  public EnrollUserPresenter_Factory(Provider<Navigator> navigatorProvider) {
    // This assert only runs when Java assertions are enabled. If they are off, a null provider is
    // not caught here and fails later, in get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public EnrollUserPresenter get() {
    return new EnrollUserPresenter(navigatorProvider.get());
  }

  /**
   * Does the same as calling the constructor directly.
   */
  public static Factory<EnrollUserPresenter> create(Provider<Navigator> navigatorProvider) {
    return new EnrollUserPresenter_Factory(navigatorProvider);
  }
}
