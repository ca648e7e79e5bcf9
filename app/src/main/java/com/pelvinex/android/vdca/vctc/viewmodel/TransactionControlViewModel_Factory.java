/*
 * Produces TransactionControlViewModel instances. Each get() creates a new object with the no-arg
 * constructor and injects its fields through the stored MembersInjector before returning it, so no
 * two callers share a view model through this factory.
 */
package com.pelvinex.android.vdca.vctc.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TransactionControlViewModel_Factory implements Factory<TransactionControlViewModel> {
  private final MembersInjector<TransactionControlViewModel> transactionControlViewModelMembersInjector;

  public TransactionControlViewModel_Factory(
      MembersInjector<TransactionControlViewModel> transactionControlViewModelMembersInjector) {
    // Only enforced when JVM assertions are enabled; otherwise a null injector fails on the first
    // get().
    assert transactionControlViewModelMembersInjector != null;
    this.transactionControlViewModelMembersInjector = transactionControlViewModelMembersInjector;
  }

  @Override
  public TransactionControlViewModel get() {
    // Construction and injection happen together here, so callers never see the view model with a
    // null repository.
    return MembersInjectors.injectMembers(transactionControlViewModelMembersInjector, new TransactionControlViewModel());
  }

  public static Factory<TransactionControlViewModel> create(
      MembersInjector<TransactionControlViewModel> transactionControlViewModelMembersInjector) {
    return new TransactionControlViewModel_Factory(transactionControlViewModelMembersInjector);
  }
}
