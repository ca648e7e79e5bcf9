/*
 * Builds the show-code view model for Dagger in two steps. get constructs it with a
 * ResourceProvider taken from its Provider, then passes the new instance to the members injector,
 * which fills the field-injected repository, and returns it. The asserts reject null dependencies
 * only when Java assertions are enabled.
 */
package com.pelvinex.android.vdca.cardlessAtm.showcode;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardlessAtmShowCodeViewModel_Factory implements Factory<CardlessAtmShowCodeViewModel> {
  private final MembersInjector<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelMembersInjector;

  private final Provider<ResourceProvider> resourceProvider;

  public CardlessAtmShowCodeViewModel_Factory(
      MembersInjector<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    assert cardlessAtmShowCodeViewModelMembersInjector != null;
    this.cardlessAtmShowCodeViewModelMembersInjector = cardlessAtmShowCodeViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CardlessAtmShowCodeViewModel get() {
    // Construction comes before injection, so the repository field is still null while the view
    // model's constructor runs.
    return MembersInjectors.injectMembers(
        cardlessAtmShowCodeViewModelMembersInjector,
        new CardlessAtmShowCodeViewModel(resourceProvider.get()));
  }

  /**
   * Static shortcut that wraps the constructor with the same two dependencies.
   */
  public static Factory<CardlessAtmShowCodeViewModel> create(
      MembersInjector<CardlessAtmShowCodeViewModel> cardlessAtmShowCodeViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    return new CardlessAtmShowCodeViewModel_Factory(
        cardlessAtmShowCodeViewModelMembersInjector, resourceProvider);
  }
}
