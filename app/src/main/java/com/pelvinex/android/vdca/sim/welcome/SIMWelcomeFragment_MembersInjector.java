/*
 * Injects a SIMWelcomeFragment by assigning one value from the view-model provider to its
 * viewModel field. A null fragment is rejected with a NullPointerException before the provider is
 * touched.
 */
package com.pelvinex.android.vdca.sim.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SIMWelcomeFragment_MembersInjector
    implements MembersInjector<SIMWelcomeFragment> {
  private final Provider<SIMWelcomeViewModel> viewModelProvider;

  public SIMWelcomeFragment_MembersInjector(Provider<SIMWelcomeViewModel> viewModelProvider) {
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SIMWelcomeFragment> create(
      Provider<SIMWelcomeViewModel> viewModelProvider) {
    return new SIMWelcomeFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SIMWelcomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether fragments share one view model depends
    // on how that provider is scoped.
    instance.viewModel = viewModelProvider.get();
  }
}
