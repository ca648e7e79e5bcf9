/*
 * Sets the public repository field of a TravelNoticesViewModel from a Dagger Provider, so init and
 * refreshItinerariesData can reach the repository only after this has run. A null view model
 * raises NullPointerException, and the provider check in the constructor is an assertion.
 */
package com.pelvinex.android.vdca.vtns.retrieve.viewmodel;

import com.pelvinex.android.vdca.vtns.VTNSRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelNoticesViewModel_MembersInjector implements MembersInjector<TravelNoticesViewModel> {
  private final Provider<VTNSRepository> repositoryProvider;

  public TravelNoticesViewModel_MembersInjector(Provider<VTNSRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TravelNoticesViewModel> create(Provider<VTNSRepository> repositoryProvider) {
    return new TravelNoticesViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TravelNoticesViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
