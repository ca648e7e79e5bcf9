/*
 * Sets PaymentDueFragment's presenter field from a Dagger Provider, calling get() once per
 * injection. injectMembers rejects a null fragment with a NullPointerException. The static
 * injectPresenter makes the same assignment without that check. Whether each get() returns a new
 * presenter or a shared one depends on how the provider is bound.
 */
package com.pelvinex.android.vdca.ezcard.payments.view;

import com.pelvinex.android.vdca.ezcard.payments.presenter.PaymentDuePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentDueFragment_MembersInjector implements MembersInjector<PaymentDueFragment> {
  private final Provider<PaymentDuePresenter> presenterProvider;

  public PaymentDueFragment_MembersInjector(Provider<PaymentDuePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentDueFragment> create(
      Provider<PaymentDuePresenter> presenterProvider) {
    return new PaymentDueFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentDueFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible field directly, which is why the fragment does not declare it
    // private.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PaymentDueFragment instance, Provider<PaymentDuePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
