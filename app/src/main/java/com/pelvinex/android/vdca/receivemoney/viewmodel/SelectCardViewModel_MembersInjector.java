/*
 * Fills the injectable field of a SelectCardViewModel that has already been constructed.
 * injectMembers takes a ReceiveMoneyRepository from the stored provider and assigns it to the
 * public field. A factory such as SelectCardViewModel_Factory runs this right after construction,
 * so the object is complete before it is handed out.
 */
package com.pelvinex.android.vdca.receivemoney.viewmodel;

import com.pelvinex.android.vdca.receivemoney.ReceiveMoneyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCardViewModel_MembersInjector
    implements MembersInjector<SelectCardViewModel> {
  private final Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider;

  public SelectCardViewModel_MembersInjector(
      Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider) {
    assert receiveMoneyRepositoryProvider != null;
    this.receiveMoneyRepositoryProvider = receiveMoneyRepositoryProvider;
  }

  public static MembersInjector<SelectCardViewModel> create(
      Provider<ReceiveMoneyRepository> receiveMoneyRepositoryProvider) {
    return new SelectCardViewModel_MembersInjector(receiveMoneyRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectCardViewModel instance) {
    // Rejects a null target with an explicit message before the provider is asked for any value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.receiveMoneyRepository = receiveMoneyRepositoryProvider.get();
  }
}
