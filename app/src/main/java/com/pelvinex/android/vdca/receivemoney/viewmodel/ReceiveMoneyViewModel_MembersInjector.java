/*
 * Dagger members injector that sets the view model's public receiveMoneyRepository field from a
 * provider. The factory calls it right after construction, so the repository is in place once
 * injection returns.
 */
package com.pelvinex.android.vdca.receivemoney.viewmodel;

import com.pelvinex.android.vdca.receivemoney.ReceiveMoneyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyViewModel_MembersInjector
    implements MembersInjector<ReceiveMoneyViewModel> {
  private final Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider;

  public ReceiveMoneyViewModel_MembersInjector(
      Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider) {
    assert receiveMoneyRepositoryProvider != null;
    this.receiveMoneyRepositoryProvider = receiveMoneyRepositoryProvider;
  }

  public static MembersInjector<ReceiveMoneyViewModel> create(
      Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider) {
    return new ReceiveMoneyViewModel_MembersInjector(receiveMoneyRepositoryProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyViewModel instance) {
    if (instance == null) {
      // A null instance is rejected with an explicit message instead of failing on the field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injected instance; whether instances share one repository
    // depends on the provider's scope.
    instance.receiveMoneyRepository = receiveMoneyRepositoryProvider.get();
  }
}
