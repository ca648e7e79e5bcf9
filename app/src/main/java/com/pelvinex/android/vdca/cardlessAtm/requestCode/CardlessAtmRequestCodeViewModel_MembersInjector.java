/*
 * Fills the two repository fields of a CardlessAtmRequestCodeViewModel from Dagger providers. The
 * constructor or the create factory captures both providers. injectMembers then asks each provider
 * for an instance and writes it into the view model's package-visible field. The two static
 * methods each set just one of those fields from a provider the caller passes in. The stored
 * providers are reused, so every injection calls get() on them again.
 */
package com.pelvinex.android.vdca.cardlessAtm.requestCode;

import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmRequestCodeViewModel_MembersInjector implements MembersInjector<CardlessAtmRequestCodeViewModel> {
  private final Provider<CardlessAtmRepository> repositoryProvider;

  private final Provider<CardControlsRepository> cardControlsRepositoryProvider;

  public CardlessAtmRequestCodeViewModel_MembersInjector(
      Provider<CardlessAtmRepository> repositoryProvider,
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored here and fails later at get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert cardControlsRepositoryProvider != null;
    this.cardControlsRepositoryProvider = cardControlsRepositoryProvider;
  }

  public static MembersInjector<CardlessAtmRequestCodeViewModel> create(
      Provider<CardlessAtmRepository> repositoryProvider,
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    return new CardlessAtmRequestCodeViewModel_MembersInjector(
        repositoryProvider, cardControlsRepositoryProvider);
  }

  @Override
  public void injectMembers(CardlessAtmRequestCodeViewModel instance) {
    // A null target is rejected with a NullPointerException before either provider is queried, so
    // no provider work happens for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cardlessAtmRepository = repositoryProvider.get();
    instance.cardControlsRepository = cardControlsRepositoryProvider.get();
  }

  public static void injectRepository(
      CardlessAtmRequestCodeViewModel instance, Provider<CardlessAtmRepository> repositoryProvider) {
    instance.cardlessAtmRepository = repositoryProvider.get();
  }

  public static void injectCardControlsRepository(
      CardlessAtmRequestCodeViewModel instance,
      Provider<CardControlsRepository> cardControlsRepositoryProvider) {
    instance.cardControlsRepository = cardControlsRepositoryProvider.get();
  }
}
