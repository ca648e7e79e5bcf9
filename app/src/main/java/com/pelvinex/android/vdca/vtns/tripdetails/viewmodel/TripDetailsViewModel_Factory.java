/*
 * Supplies TripDetailsViewModel instances to Dagger: each get() builds a new view model, then runs
 * the members injector on it before returning it. The assert runs only when assertions are
 * enabled; create is a static shortcut for the constructor.
 */
package com.pelvinex.android.vdca.vtns.tripdetails.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TripDetailsViewModel_Factory implements Factory<TripDetailsViewModel> {
  private final MembersInjector<TripDetailsViewModel> tripDetailsViewModelMembersInjector;

  public TripDetailsViewModel_Factory(
      MembersInjector<TripDetailsViewModel> tripDetailsViewModelMembersInjector) {
    assert tripDetailsViewModelMembersInjector != null;
    this.tripDetailsViewModelMembersInjector = tripDetailsViewModelMembersInjector;
  }

  @Override
  public TripDetailsViewModel get() {
    return MembersInjectors.injectMembers(
        tripDetailsViewModelMembersInjector, new TripDetailsViewModel());
  }

  public static Factory<TripDetailsViewModel> create(
      MembersInjector<TripDetailsViewModel> tripDetailsViewModelMembersInjector) {
    return new TripDetailsViewModel_Factory(tripDetailsViewModelMembersInjector);
  }
}
