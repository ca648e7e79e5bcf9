/*
 * Sets TravelNoticesFragment's package-visible viewModel field from a Dagger Provider, which is
 * why that field is not private. injectMembers rejects a null fragment with NullPointerException
 * and asks the provider for a view model on each call. The static injectTravelNoticesViewModel
 * makes the same assignment without the null check. The constructor's check that the provider is
 * non-null runs only when Java assertions are enabled.
 */
package com.pelvinex.android.vdca.vtns.retrieve.view;

import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.TravelNoticesViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelNoticesFragment_MembersInjector implements MembersInjector<TravelNoticesFragment> {
  private final Provider<TravelNoticesViewModel> travelNoticesViewModelProvider;

  public TravelNoticesFragment_MembersInjector(
      Provider<TravelNoticesViewModel> travelNoticesViewModelProvider) {
    assert travelNoticesViewModelProvider != null;
    this.travelNoticesViewModelProvider = travelNoticesViewModelProvider;
  }

  public static MembersInjector<TravelNoticesFragment> create(
      Provider<TravelNoticesViewModel> travelNoticesViewModelProvider) {
    return new TravelNoticesFragment_MembersInjector(travelNoticesViewModelProvider);
  }

  @Override
  public void injectMembers(TravelNoticesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = travelNoticesViewModelProvider.get();
  }

  public static void injectTravelNoticesViewModel(TravelNoticesFragment instance,
      Provider<TravelNoticesViewModel> travelNoticesViewModelProvider) {
    instance.viewModel = travelNoticesViewModelProvider.get();
  }
}
