/*
 * Sets the fragment's view model field from a provider, either on a given instance through
 * injectMembers or through the static helper. create wraps the provider in a new injector. Each
 * injection calls get on the provider, so whether fragments share a view model depends on that
 * provider.
 */
package com.pelvinex.android.vdca.vtns.add.view;

import com.pelvinex.android.vdca.vtns.add.viewmodel.AddItineraryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddItineraryFragment_MembersInjector implements MembersInjector<AddItineraryFragment> {
  private final Provider<AddItineraryViewModel> addItineraryViewModelProvider;

  public AddItineraryFragment_MembersInjector(
      Provider<AddItineraryViewModel> addItineraryViewModelProvider) {
    // The null check runs only when assertions are enabled.
    assert addItineraryViewModelProvider != null;
    this.addItineraryViewModelProvider = addItineraryViewModelProvider;
  }

  public static MembersInjector<AddItineraryFragment> create(
      Provider<AddItineraryViewModel> addItineraryViewModelProvider) {
    return new AddItineraryFragment_MembersInjector(addItineraryViewModelProvider);
  }

  @Override
  public void injectMembers(AddItineraryFragment instance) {
    // A null instance is rejected with a NullPointerException before the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = addItineraryViewModelProvider.get();
  }

  public static void injectAddItineraryViewModel(
      AddItineraryFragment instance, Provider<AddItineraryViewModel> addItineraryViewModelProvider) {
    instance.viewModel = addItineraryViewModelProvider.get();
  }
}
