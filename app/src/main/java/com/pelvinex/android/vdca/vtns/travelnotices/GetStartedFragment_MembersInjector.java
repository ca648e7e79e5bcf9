/*
 * Sets GetStartedFragment's itineraryViewModel field from a Provider, either through injectMembers
 * on an instance or through the static helper with a given provider. The fragment's onCreate
 * relies on this having run before it uses the view model.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetStartedFragment_MembersInjector
    implements MembersInjector<GetStartedFragment> {
  private final Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider;

  public GetStartedFragment_MembersInjector(
      Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider) {
    // Checked only when Java assertions are enabled.
    assert retrieveItineraryViewModelProvider != null;
    this.retrieveItineraryViewModelProvider = retrieveItineraryViewModelProvider;
  }

  public static MembersInjector<GetStartedFragment> create(
      Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider) {
    return new GetStartedFragment_MembersInjector(retrieveItineraryViewModelProvider);
  }

  @Override
  public void injectMembers(GetStartedFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.itineraryViewModel = retrieveItineraryViewModelProvider.get();
  }

  public static void injectRetrieveItineraryViewModel(
      GetStartedFragment instance, Provider<RetrieveItineraryViewModel> itineraryViewModelProvider) {
    // Unlike injectMembers, this helper makes no null check on the instance.
    instance.itineraryViewModel = itineraryViewModelProvider.get();
  }
}
