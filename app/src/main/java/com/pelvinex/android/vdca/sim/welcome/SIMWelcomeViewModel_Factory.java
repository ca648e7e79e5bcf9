/*
 * Supplies SIMWelcomeViewModel instances. get() resolves one ResourceProvider, constructs the view
 * model with it, and then applies the stored members injector to the result. The constructor and
 * create() only store the two collaborators, and a new view model is built on every get() call.
 */
package com.pelvinex.android.vdca.sim.welcome;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SIMWelcomeViewModel_Factory implements Factory<SIMWelcomeViewModel> {
  private final MembersInjector<SIMWelcomeViewModel> sIMWelcomeViewModelMembersInjector;

  private final Provider<ResourceProvider> resourceProvider;

  public SIMWelcomeViewModel_Factory(
      MembersInjector<SIMWelcomeViewModel> sIMWelcomeViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    assert sIMWelcomeViewModelMembersInjector != null;
    this.sIMWelcomeViewModelMembersInjector = sIMWelcomeViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SIMWelcomeViewModel get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so construction and member injection happen in one expression.
    return MembersInjectors.injectMembers(
        sIMWelcomeViewModelMembersInjector, new SIMWelcomeViewModel(resourceProvider.get()));
  }

  public static Factory<SIMWelcomeViewModel> create(
      MembersInjector<SIMWelcomeViewModel> sIMWelcomeViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    return new SIMWelcomeViewModel_Factory(sIMWelcomeViewModelMembersInjector, resourceProvider);
  }
}
