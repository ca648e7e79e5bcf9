/*
 * Supplies PaymentDueInteractor objects for Dagger by passing the service from its provider to the
 * constructor, with no members injection. Each get() builds a separate interactor, and each
 * interactor holds its own service callback field.
 */
package com.pelvinex.android.vdca.ezcard.payments.interactor;

import com.pelvinex.android.vdca.ezcard.payments.service.PaymentDueService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDueInteractor_Factory implements Factory<PaymentDueInteractor> {
  private final Provider<PaymentDueService> paymentsServiceProvider;

  public PaymentDueInteractor_Factory(Provider<PaymentDueService> paymentsServiceProvider) {
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
  }

  @Override
  public PaymentDueInteractor get() {
    return new PaymentDueInteractor(paymentsServiceProvider.get());
  }

  public static Factory<PaymentDueInteractor> create(Provider<PaymentDueService> paymentsServiceProvider) {
    return new PaymentDueInteractor_Factory(paymentsServiceProvider);
  }
}
