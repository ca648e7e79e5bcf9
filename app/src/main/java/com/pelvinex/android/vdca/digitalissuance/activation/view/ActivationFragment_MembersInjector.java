/*
 * Sets ActivationFragment's presenter field from a provider. This is done either through an
 * instance made by create and its injectMembers, or through the static injectPresenter helper.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.view;

import com.pelvinex.android.vdca.digitalissuance.activation.presenter.ActivationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationFragment_MembersInjector implements MembersInjector<ActivationFragment> {
  private final Provider<ActivationPresenter> presenterProvider;

  public ActivationFragment_MembersInjector(Provider<ActivationPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivationFragment> create(
      Provider<ActivationPresenter> presenterProvider) {
    return new ActivationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivationFragment instance) {
    // Only the instance method rejects a null target. injectPresenter would fail on the field
    // write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ActivationFragment instance, Provider<ActivationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
