/*
 * Builds TransactionsViewModel instances. It calls the constructor with a ResourceProvider taken
 * from its provider, then passes the new object through the members injector, which fills its
 * field dependencies. create is a static shortcut to the constructor.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  private final MembersInjector<TransactionsViewModel> transactionsViewModelMembersInjector;

  private final Provider<ResourceProvider> resourceProvider;

  public TransactionsViewModel_Factory(
          MembersInjector<TransactionsViewModel> transactionsViewModelMembersInjector,
          Provider<ResourceProvider> resourceProvider) {
    // These null checks only take effect when Java assertions are enabled at run time.
    assert transactionsViewModelMembersInjector != null;
    this.transactionsViewModelMembersInjector = transactionsViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // Each call makes a new instance. Constructor arguments are supplied first and fields
    // afterwards, so the repository field is still unset while the constructor runs.
    return MembersInjectors.injectMembers(
            transactionsViewModelMembersInjector, new TransactionsViewModel(resourceProvider.get()));
  }

  public static Factory<TransactionsViewModel> create(
          MembersInjector<TransactionsViewModel> transactionsViewModelMembersInjector,
          Provider<ResourceProvider> resourceProvider) {
    return new TransactionsViewModel_Factory(transactionsViewModelMembersInjector, resourceProvider);
  }
}
