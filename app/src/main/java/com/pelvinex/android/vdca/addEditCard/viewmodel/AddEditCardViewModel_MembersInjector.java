/*
 * Fills the four repository fields of an AddEditCardViewModel from Dagger providers. The static
 * create method and the constructor only store the providers, and nothing is fetched before
 * injectMembers runs. injectMembers rejects a null instance and then reads each provider once per
 * instance, in the order add, edit, get payment instrument, SIM.
 */
package com.pelvinex.android.vdca.addEditCard.viewmodel;

import com.pelvinex.android.vdca.addEditCard.repository.AddCardRepository;
import com.pelvinex.android.vdca.addEditCard.repository.EditCardRepository;
import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository;
import com.pelvinex.android.vdca.sim.ISimRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditCardViewModel_MembersInjector implements MembersInjector<AddEditCardViewModel> {
  private final Provider<AddCardRepository> addCardRepositoryProvider;
  private final Provider<EditCardRepository> editCardRepositoryProvider;
  private final Provider<GetPaymentInstrumentRepository> getPaymentInstrumentRepositoryProvider;
  private final Provider<ISimRepository> simRepositoryProvider;

  public AddEditCardViewModel_MembersInjector(
          Provider<AddCardRepository> addCardRepositoryProvider,
          Provider<EditCardRepository> editCardRepositoryProvider,
          Provider<GetPaymentInstrumentRepository> getPaymentInstrumentRepositoryProvider,
          Provider<ISimRepository> simRepositoryProvider) {
    // These asserts catch null providers only when Java assertions are enabled; otherwise a null
    // provider shows up later, in injectMembers.
    assert addCardRepositoryProvider != null;
    this.addCardRepositoryProvider = addCardRepositoryProvider;
    assert editCardRepositoryProvider != null;
    this.editCardRepositoryProvider = editCardRepositoryProvider;
    assert getPaymentInstrumentRepositoryProvider != null;
    this.getPaymentInstrumentRepositoryProvider = getPaymentInstrumentRepositoryProvider;
    assert simRepositoryProvider != null;
    this.simRepositoryProvider = simRepositoryProvider;
  }

  public static MembersInjector<AddEditCardViewModel> create(
          Provider<AddCardRepository> addCardRepositoryProvider,
          Provider<EditCardRepository> editCardRepositoryProvider,
          Provider<GetPaymentInstrumentRepository> getPaymentInstrumentRepositoryProvider,
          Provider<ISimRepository> simRepositoryProvider) {
    return new AddEditCardViewModel_MembersInjector(
        addCardRepositoryProvider, editCardRepositoryProvider, getPaymentInstrumentRepositoryProvider, simRepositoryProvider);
  }

  @Override
  public void injectMembers(AddEditCardViewModel instance) {
    // A null instance fails fast with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every call, so whether repository instances are shared
    // depends on how the providers themselves are scoped.
    instance.addCardRepository = addCardRepositoryProvider.get();
    instance.editCardRepository = editCardRepositoryProvider.get();
    instance.getPaymentInstrumentRepository = getPaymentInstrumentRepositoryProvider.get();
    instance.simRepository = simRepositoryProvider.get();
  }
}
