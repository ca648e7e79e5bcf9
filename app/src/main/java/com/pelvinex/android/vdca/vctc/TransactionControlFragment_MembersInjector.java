/*
 * Supplies TransactionControlFragment's view model from a provider. injectMembers checks the
 * target and then assigns one provider result straight to the fragment's package-visible field.
 * The static method does the same assignment without the null check.
 */
package com.pelvinex.android.vdca.vctc;

import com.pelvinex.android.vdca.vctc.viewmodel.TransactionControlViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionControlFragment_MembersInjector
    implements MembersInjector<TransactionControlFragment> {
  private final Provider<TransactionControlViewModel> transactionControlViewModelProvider;

  public TransactionControlFragment_MembersInjector(
      Provider<TransactionControlViewModel> transactionControlViewModelProvider) {
    assert transactionControlViewModelProvider != null;
    this.transactionControlViewModelProvider = transactionControlViewModelProvider;
  }

  public static MembersInjector<TransactionControlFragment> create(
      Provider<TransactionControlViewModel> transactionControlViewModelProvider) {
    return new TransactionControlFragment_MembersInjector(transactionControlViewModelProvider);
  }

  @Override
  public void injectMembers(TransactionControlFragment instance) {
    if (instance == null) {
      // A null target fails with an explicit message before the provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new provider result. Whether that is a fresh or a shared view model
    // depends on the provider's scope.
    instance.viewModel = transactionControlViewModelProvider.get();
  }

  public static void injectTransactionControlViewModel(
      TransactionControlFragment instance,
      Provider<TransactionControlViewModel> transactionControlViewModelProvider) {
    // Unlike injectMembers, a null instance reaches this assignment unchecked.
    instance.viewModel = transactionControlViewModelProvider.get();
  }
}
