/*
 * Sets the single injected field of LaunchPayInStoreViewModel, its payment repository, from a
 * Provider. injectMembers rejects a null target and then asks the Provider for a value on each
 * call.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchPayInStoreViewModel_MembersInjector implements MembersInjector<LaunchPayInStoreViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public LaunchPayInStoreViewModel_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<LaunchPayInStoreViewModel> create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new LaunchPayInStoreViewModel_MembersInjector(paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchPayInStoreViewModel instance) {
    // The null check runs before the Provider is asked for a repository, so a null target throws
    // without querying it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.paymentRepository = paymentRepositoryProvider.get();
  }
}
