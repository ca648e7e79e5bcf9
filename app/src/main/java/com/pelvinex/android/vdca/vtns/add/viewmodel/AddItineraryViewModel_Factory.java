/*
 * Builds AddItineraryViewModel for Dagger. get constructs the view model with a ResourceProvider
 * from its provider. It then runs the members injector, so the repository field is filled before
 * the instance is returned. create is a static shortcut to the constructor.
 */
package com.pelvinex.android.vdca.vtns.add.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddItineraryViewModel_Factory implements Factory<AddItineraryViewModel> {
  private final MembersInjector<AddItineraryViewModel> addItineraryViewModelMembersInjector;

  private final Provider<ResourceProvider> resourceProvider;

  public AddItineraryViewModel_Factory(
      MembersInjector<AddItineraryViewModel> addItineraryViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    assert addItineraryViewModelMembersInjector != null;
    this.addItineraryViewModelMembersInjector = addItineraryViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AddItineraryViewModel get() {
    // Constructor injection happens first, then field injection; the repository is null until
    // injectMembers runs.
    return MembersInjectors.injectMembers(
        addItineraryViewModelMembersInjector,
        new AddItineraryViewModel(resourceProvider.get()));
  }

  public static Factory<AddItineraryViewModel> create(
      MembersInjector<AddItineraryViewModel> addItineraryViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    return new AddItineraryViewModel_Factory(
        addItineraryViewModelMembersInjector, resourceProvider);
  }
}
