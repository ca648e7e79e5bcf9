/*
 * Supplies SearchCountryFragment's view model: each injection asks the provider for a
 * SearchViewModel and writes it into the fragment's package-visible field.
 */
package com.pelvinex.android.vdca.vtns.search.view;

import com.pelvinex.android.vdca.vtns.search.viewmodel.SearchViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCountryFragment_MembersInjector implements MembersInjector<SearchCountryFragment> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  public SearchCountryFragment_MembersInjector(Provider<SearchViewModel> searchViewModelProvider) {  
    assert searchViewModelProvider != null;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<SearchCountryFragment> create(Provider<SearchViewModel> searchViewModelProvider) {  
      return new SearchCountryFragment_MembersInjector(searchViewModelProvider);
  }

  @Override
  public void injectMembers(SearchCountryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null fragment is rejected before the provider is called; otherwise every call takes a
    // fresh get() from the provider.
    instance.searchViewModel = searchViewModelProvider.get();
  }

  public static void injectSearchViewModel(SearchCountryFragment instance, Provider<SearchViewModel> searchViewModelProvider) {  
    // This static form has no null check, so a null instance fails on the field write.
    instance.searchViewModel = searchViewModelProvider.get();
  }
}
