/*
 * Builds a RetrieveItineraryViewModel for Dagger. Each get() call creates a new instance with the
 * no-argument constructor, then runs the members injector on it, which fills the public
 * vtnsRepository field. Each call therefore yields a fresh object whose repository is unset until
 * injection finishes. create is a static shortcut for the constructor.
 */
package com.pelvinex.android.vdca.vtns.retrieve.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RetrieveItineraryViewModel_Factory implements Factory<RetrieveItineraryViewModel> {
  private final MembersInjector<RetrieveItineraryViewModel> retrieveItineraryViewModelMembersInjector;

  public RetrieveItineraryViewModel_Factory(
      MembersInjector<RetrieveItineraryViewModel> retrieveItineraryViewModelMembersInjector) {
    assert retrieveItineraryViewModelMembersInjector != null;
    this.retrieveItineraryViewModelMembersInjector = retrieveItineraryViewModelMembersInjector;
  }

  @Override
  public RetrieveItineraryViewModel get() {
    return MembersInjectors.injectMembers(
        retrieveItineraryViewModelMembersInjector, new RetrieveItineraryViewModel());
  }

  public static Factory<RetrieveItineraryViewModel> create(
      MembersInjector<RetrieveItineraryViewModel> retrieveItineraryViewModelMembersInjector) {
    return new RetrieveItineraryViewModel_Factory(retrieveItineraryViewModelMembersInjector);
  }
}
