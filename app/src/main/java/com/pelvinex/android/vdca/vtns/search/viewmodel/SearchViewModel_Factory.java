/*
 * Dagger Factory for SearchViewModel. The view model is built with its no-argument constructor and
 * gets its dependencies by field injection, through the MembersInjector passed to create.
 */
package com.pelvinex.android.vdca.vtns.search.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new view model, then fills in vtnsRepository.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final MembersInjector<SearchViewModel> searchViewModelMembersInjector;

  public SearchViewModel_Factory(MembersInjector<SearchViewModel> searchViewModelMembersInjector) {
    assert searchViewModelMembersInjector != null;
    this.searchViewModelMembersInjector = searchViewModelMembersInjector;
  }

  @Override
  public SearchViewModel get() {
    // injectMembers returns the same instance it injected, so the caller receives the filled-in
    // object.
    return MembersInjectors.injectMembers(searchViewModelMembersInjector, new SearchViewModel());
  }

  public static Factory<SearchViewModel> create(
      MembersInjector<SearchViewModel> searchViewModelMembersInjector) {
    return new SearchViewModel_Factory(searchViewModelMembersInjector);
  }
}
