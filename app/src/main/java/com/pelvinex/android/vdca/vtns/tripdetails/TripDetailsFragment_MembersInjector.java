/*
 * Sets TripDetailsFragment's tripDetailsViewModel from a provider. This has to happen before the
 * fragment's onCreate passes the view model to makeHashAndList and before the adapter receives it
 * in onCreateView.
 */
package com.pelvinex.android.vdca.vtns.tripdetails;

import com.pelvinex.android.vdca.vtns.tripdetails.viewmodel.TripDetailsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailsFragment_MembersInjector implements MembersInjector<TripDetailsFragment> {
  private final Provider<TripDetailsViewModel> tripDetailsViewModelProvider;

  public TripDetailsFragment_MembersInjector(
      Provider<TripDetailsViewModel> tripDetailsViewModelProvider) {
    // This assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert tripDetailsViewModelProvider != null;
    this.tripDetailsViewModelProvider = tripDetailsViewModelProvider;
  }

  public static MembersInjector<TripDetailsFragment> create(
      Provider<TripDetailsViewModel> tripDetailsViewModelProvider) {
    return new TripDetailsFragment_MembersInjector(tripDetailsViewModelProvider);
  }

  @Override
  public void injectMembers(TripDetailsFragment instance) {
    // A null fragment is rejected before the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tripDetailsViewModel = tripDetailsViewModelProvider.get();
  }

  /**
   * Sets the single field for a caller that injects fields one at a time; it calls get() on every
   * use.
   */
  public static void injectTripDetailsViewModel(
      TripDetailsFragment instance, Provider<TripDetailsViewModel> tripDetailsViewModelProvider) {
    instance.tripDetailsViewModel = tripDetailsViewModelProvider.get();
  }
}
