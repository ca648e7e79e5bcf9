/*
 * Fills SearchViewModel's public repository field from a Provider. This must happen before
 * fetchCountryList or fetchCountryListForSearchFragment is called.
 */
package com.pelvinex.android.vdca.vtns.search.viewmodel;

import com.pelvinex.android.vdca.vtns.VTNSRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<VTNSRepository> vtnsRepositoryProvider;

  public SearchViewModel_MembersInjector(Provider<VTNSRepository> vtnsRepositoryProvider) {
    // This check runs only when Java assertions are enabled.
    assert vtnsRepositoryProvider != null;
    this.vtnsRepositoryProvider = vtnsRepositoryProvider;
  }

  public static MembersInjector<SearchViewModel> create(
      Provider<VTNSRepository> vtnsRepositoryProvider) {
    return new SearchViewModel_MembersInjector(vtnsRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    if (instance == null) {
      // A null instance is rejected explicitly rather than failing inside the field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether it returns a shared instance depends on the provider.
    instance.vtnsRepository = vtnsRepositoryProvider.get();
  }
}
