/*
 * Fills AddItineraryViewModel's injected repository field from a provider; this is the second step
 * after the view model is constructed.
 */
package com.pelvinex.android.vdca.vtns.add.viewmodel;

import com.pelvinex.android.vdca.vtns.VTNSRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddItineraryViewModel_MembersInjector
    implements MembersInjector<AddItineraryViewModel> {
  private final Provider<VTNSRepository> addItineraryRepositoryProvider;

  public AddItineraryViewModel_MembersInjector(
      Provider<VTNSRepository> addItineraryRepositoryProvider) {
    assert addItineraryRepositoryProvider != null;
    this.addItineraryRepositoryProvider = addItineraryRepositoryProvider;
  }

  public static MembersInjector<AddItineraryViewModel> create(
      Provider<VTNSRepository> addItineraryRepositoryProvider) {
    return new AddItineraryViewModel_MembersInjector(addItineraryRepositoryProvider);
  }

  @Override
  public void injectMembers(AddItineraryViewModel instance) {
    // A null target is rejected outright. The repository is fetched from the provider on each
    // injection, so the provider's scoping decides whether instances share one repository.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addItineraryRepository = addItineraryRepositoryProvider.get();
  }
}
