/*
 * Sets the repository field of an existing TransactionsViewModel from a provider. It rejects a
 * null target with a NullPointerException before touching anything.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel;

import com.pelvinex.android.vdca.pushpayments.transactionhistory.TransactionsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsViewModel_MembersInjector
    implements MembersInjector<TransactionsViewModel> {
  private final Provider<TransactionsRepository> repositoryProvider;

  public TransactionsViewModel_MembersInjector(
          Provider<TransactionsRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TransactionsViewModel> create(
          Provider<TransactionsRepository> repositoryProvider) {
    return new TransactionsViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TransactionsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection. Whether view models share one repository
    // therefore depends on that provider.
    instance.repository = repositoryProvider.get();
  }
}
