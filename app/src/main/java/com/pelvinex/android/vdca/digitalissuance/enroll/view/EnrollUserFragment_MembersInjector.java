/*
 * Implements Dagger's MembersInjector for EnrollUserFragment by filling its presenter field from a
 * Provider. The fragment's onCreate uses this through its component's inject call.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.view;

import com.pelvinex.android.vdca.digitalissuance.enroll.presenter.EnrollUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class EnrollUserFragment_MembersInjector implements MembersInjector<EnrollUserFragment> {
  private final Provider<EnrollUserPresenter> presenterProvider;

  public EnrollUserFragment_MembersInjector(Provider<EnrollUserPresenter> presenterProvider) {
    // This assert only runs when Java assertions are enabled, so a null provider may otherwise
    // surface later in get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnrollUserFragment> create(
      Provider<EnrollUserPresenter> presenterProvider) {
    return new EnrollUserFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnrollUserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether a shared presenter is returned depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does not check the instance for null.
   */
  public static void injectPresenter(
      EnrollUserFragment instance, Provider<EnrollUserPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
