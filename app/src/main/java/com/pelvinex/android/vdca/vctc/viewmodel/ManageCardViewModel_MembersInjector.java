/*
 * Sets the cardControlsRepository field of a ManageCardViewModel from a Provider that is stored at
 * construction. The Provider is queried on each injection, so the repository instance a view model
 * receives is whatever the Provider supplies at that moment. This injector is the only place the
 * field gets its value.
 */
package com.pelvinex.android.vdca.vctc.viewmodel;

import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageCardViewModel_MembersInjector implements MembersInjector<ManageCardViewModel> {
  private final Provider<CardControlsRepository> cardControlsRepositoryProvider;

  public ManageCardViewModel_MembersInjector(
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    // Checked only when JVM assertions are enabled.
    assert cardControlsRepositoryProvider != null;
    this.cardControlsRepositoryProvider = cardControlsRepositoryProvider;
  }

  public static MembersInjector<ManageCardViewModel> create(
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    return new ManageCardViewModel_MembersInjector(cardControlsRepositoryProvider);
  }

  @Override
  public void injectMembers(ManageCardViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() for each view model.
    instance.cardControlsRepository = cardControlsRepositoryProvider.get();
  }
}
