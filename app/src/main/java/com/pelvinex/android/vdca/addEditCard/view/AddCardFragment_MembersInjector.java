/*
 * Implements Dagger's MembersInjector for AddCardFragment. injectMembers fills the
 * AddEditCardViewModel and CardDetailsViewModel fields from their providers.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardFragment_MembersInjector implements MembersInjector<AddCardFragment> {
  private final Provider<AddEditCardViewModel> addEditCardViewModelProvider;

  private final Provider<CardDetailsViewModel> cardDetailsViewModelProvider;

  public AddCardFragment_MembersInjector(
      Provider<AddEditCardViewModel> addEditCardViewModelProvider,
      Provider<CardDetailsViewModel> cardDetailsViewModelProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // at injectMembers.
    assert addEditCardViewModelProvider != null;
    this.addEditCardViewModelProvider = addEditCardViewModelProvider;
    assert cardDetailsViewModelProvider != null;
    this.cardDetailsViewModelProvider = cardDetailsViewModelProvider;
  }

  public static MembersInjector<AddCardFragment> create(
      Provider<AddEditCardViewModel> addEditCardViewModelProvider,
      Provider<CardDetailsViewModel> cardDetailsViewModelProvider) {
    return new AddCardFragment_MembersInjector(
        addEditCardViewModelProvider, cardDetailsViewModelProvider);
  }

  @Override
  public void injectMembers(AddCardFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before the fragment's onCreate, which observes both view models.
    instance.addEditCardViewModel = addEditCardViewModelProvider.get();
    instance.cardDetailsViewModel = cardDetailsViewModelProvider.get();
  }
}
