/*
 * Supplies CardProvisionViewModel instances: get() calls the no-argument constructor and then lets
 * the held MembersInjector fill the injected fields before returning the object.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CardProvisionViewModel_Factory implements Factory<CardProvisionViewModel> {
  private final MembersInjector<CardProvisionViewModel> cardProvisionViewModelMembersInjector;

  public CardProvisionViewModel_Factory(
      MembersInjector<CardProvisionViewModel> cardProvisionViewModelMembersInjector) {
    // Java assert only checks when assertions are enabled at runtime; otherwise a null injector is
    // stored and fails later in get.
    assert cardProvisionViewModelMembersInjector != null;
    this.cardProvisionViewModelMembersInjector = cardProvisionViewModelMembersInjector;
  }

  @Override
  public CardProvisionViewModel get() {
    // Injection happens after construction, so the new view model's repository and resource
    // provider are null until this call returns.
    return MembersInjectors.injectMembers(
        cardProvisionViewModelMembersInjector, new CardProvisionViewModel());
  }

  public static Factory<CardProvisionViewModel> create(
      MembersInjector<CardProvisionViewModel> cardProvisionViewModelMembersInjector) {
    return new CardProvisionViewModel_Factory(cardProvisionViewModelMembersInjector);
  }
}
