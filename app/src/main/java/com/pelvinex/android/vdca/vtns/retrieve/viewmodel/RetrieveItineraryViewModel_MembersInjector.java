/*
 * Fills the public vtnsRepository field of a RetrieveItineraryViewModel from a Dagger Provider,
 * asking the provider on each injectMembers call. A null view model raises NullPointerException.
 * The constructor's null check on the provider runs only when assertions are enabled, and create
 * is a static shortcut for the constructor.
 */
package com.pelvinex.android.vdca.vtns.retrieve.viewmodel;

import com.pelvinex.android.vdca.vtns.VTNSRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrieveItineraryViewModel_MembersInjector
    implements MembersInjector<RetrieveItineraryViewModel> {
  private final Provider<VTNSRepository> vtnsRepositoryProvider;

  public RetrieveItineraryViewModel_MembersInjector(
      Provider<VTNSRepository> vtnsRepositoryProvider) {
    assert vtnsRepositoryProvider != null;
    this.vtnsRepositoryProvider = vtnsRepositoryProvider;
  }

  public static MembersInjector<RetrieveItineraryViewModel> create(
      Provider<VTNSRepository> vtnsRepositoryProvider) {
    return new RetrieveItineraryViewModel_MembersInjector(vtnsRepositoryProvider);
  }

  @Override
  public void injectMembers(RetrieveItineraryViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vtnsRepository = vtnsRepositoryProvider.get();
  }
}
