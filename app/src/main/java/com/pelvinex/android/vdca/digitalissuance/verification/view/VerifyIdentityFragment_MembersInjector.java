/*
 * Fills the fragment's presenter field from a Provider. injectMembers rejects a null fragment with
 * a NullPointerException before assigning. The static injectPresenter makes the same assignment
 * without that check.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import com.pelvinex.android.vdca.digitalissuance.verification.presenter.VerifyIdentityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyIdentityFragment_MembersInjector
    implements MembersInjector<VerifyIdentityFragment> {
  private final Provider<VerifyIdentityPresenter> presenterProvider;

  public VerifyIdentityFragment_MembersInjector(Provider<VerifyIdentityPresenter> presenterProvider) {
    // Assert statements run only when assertions are enabled; otherwise a null provider is stored
    // and first fails inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyIdentityFragment> create(
      Provider<VerifyIdentityPresenter> presenterProvider) {
    return new VerifyIdentityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyIdentityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether this yields a new or a shared presenter depends
    // on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      VerifyIdentityFragment instance, Provider<VerifyIdentityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
