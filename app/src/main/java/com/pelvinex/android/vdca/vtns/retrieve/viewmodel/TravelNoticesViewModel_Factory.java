/*
 * Creates TravelNoticesViewModel instances for Dagger in two steps. get() first builds the view
 * model through its constructor with a ResourceProvider taken from the provider. It then passes
 * the view model through the members injector so its public repository field is set. Both steps
 * run on each call, so each call yields a new view model. The constructor asserts that both
 * providers are non-null, and create is a static shortcut for the constructor.
 */
package com.pelvinex.android.vdca.vtns.retrieve.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TravelNoticesViewModel_Factory implements Factory<TravelNoticesViewModel> {
  private final MembersInjector<TravelNoticesViewModel> travelNoticesViewModelMembersInjector;

  private final Provider<ResourceProvider> resourceProvider;

  public TravelNoticesViewModel_Factory(
      MembersInjector<TravelNoticesViewModel> travelNoticesViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    assert travelNoticesViewModelMembersInjector != null;
    this.travelNoticesViewModelMembersInjector = travelNoticesViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public TravelNoticesViewModel get() {
    return MembersInjectors.injectMembers(
        travelNoticesViewModelMembersInjector,
        new TravelNoticesViewModel(resourceProvider.get()));
  }

  public static Factory<TravelNoticesViewModel> create(
      MembersInjector<TravelNoticesViewModel> travelNoticesViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    return new TravelNoticesViewModel_Factory(
        travelNoticesViewModelMembersInjector, resourceProvider);
  }
}
