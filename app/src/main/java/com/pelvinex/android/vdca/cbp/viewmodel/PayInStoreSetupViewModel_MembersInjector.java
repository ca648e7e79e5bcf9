/*
 * Fills the injected paymentRepository field of an existing PayInStoreSetupViewModel, asking the
 * provider again for each instance. injectMembers rejects a null instance with
 * NullPointerException. The static injectPaymentRepository writes the field the same way but has
 * no null check.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInStoreSetupViewModel_MembersInjector
    implements MembersInjector<PayInStoreSetupViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public PayInStoreSetupViewModel_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public void injectMembers(PayInStoreSetupViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct field write works because the field is package-private and this class is in the
    // same package.
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  public static MembersInjector<PayInStoreSetupViewModel> create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PayInStoreSetupViewModel_MembersInjector(paymentRepositoryProvider);
  }

  public static void injectPaymentRepository(
      PayInStoreSetupViewModel instance, Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }
}
