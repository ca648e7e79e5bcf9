/*
 * Creates CardNumberViewModel instances for dagger. get() constructs the view model from a card
 * number repository and a resource provider, then runs the members injector over it and returns
 * that same object. The repository arrives through the ICardNumberRepository interface, so
 * whichever binding supplies that interface decides the concrete class.
 */
package com.pelvinex.android.vdca.cardnumber.viewmodel;

import com.pelvinex.android.vdca.cardnumber.repository.ICardNumberRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardNumberViewModel_Factory implements Factory<CardNumberViewModel> {
  private final MembersInjector<CardNumberViewModel> cardNumberViewModelMembersInjector;

  private final Provider<ICardNumberRepository> cardNumberRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CardNumberViewModel_Factory(
      MembersInjector<CardNumberViewModel> cardNumberViewModelMembersInjector,
      Provider<ICardNumberRepository> cardNumberRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // These assertions only fire when assertions are enabled. With them off, a null argument is
    // stored and fails at the first get().
    assert cardNumberViewModelMembersInjector != null;
    this.cardNumberViewModelMembersInjector = cardNumberViewModelMembersInjector;
    assert cardNumberRepositoryProvider != null;
    this.cardNumberRepositoryProvider = cardNumberRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CardNumberViewModel get() {
    // Constructor injection happens first and member injection second, so injected fields are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        cardNumberViewModelMembersInjector,
        new CardNumberViewModel(cardNumberRepositoryProvider.get(), resourceProvider.get()));
  }

  public static Factory<CardNumberViewModel> create(
      MembersInjector<CardNumberViewModel> cardNumberViewModelMembersInjector,
      Provider<ICardNumberRepository> cardNumberRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CardNumberViewModel_Factory(
        cardNumberViewModelMembersInjector, cardNumberRepositoryProvider, resourceProvider);
  }
}
