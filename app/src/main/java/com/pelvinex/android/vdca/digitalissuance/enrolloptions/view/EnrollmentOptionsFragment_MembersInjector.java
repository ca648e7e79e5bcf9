/*
 * Fills EnrollmentOptionsFragment.presenter from a Dagger Provider. Each injection calls get()
 * once, so whether fragments share a presenter depends on that provider's scope.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.view;

import com.pelvinex.android.vdca.digitalissuance.enrolloptions.presenter.EnrollmentOptionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollmentOptionsFragment_MembersInjector implements MembersInjector<EnrollmentOptionsFragment> {
  private final Provider<EnrollmentOptionsPresenter> presenterProvider;

  public EnrollmentOptionsFragment_MembersInjector(
      Provider<EnrollmentOptionsPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnrollmentOptionsFragment> create(
      Provider<EnrollmentOptionsPresenter> presenterProvider) {
    return new EnrollmentOptionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnrollmentOptionsFragment instance) {
    // Rejects a null instance with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EnrollmentOptionsFragment instance,
      Provider<EnrollmentOptionsPresenter> presenterProvider) {
    // This static form does no null check, so a null instance fails at the assignment.
    instance.presenter = presenterProvider.get();
  }
}
