/*
 * A Dagger MembersInjector that sets CardProvisionFragment's single package-private viewModel
 * field from a Provider. Each injectMembers call takes a new get() from the provider, and the
 * static injectViewModel does the same for a given instance.
 */
package com.pelvinex.android.vdca.cbp.view;

import com.pelvinex.android.vdca.cbp.viewmodel.CardProvisionViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardProvisionFragment_MembersInjector implements MembersInjector<CardProvisionFragment> {
  private final Provider<CardProvisionViewModel> viewModelProvider;

  public CardProvisionFragment_MembersInjector(
      Provider<CardProvisionViewModel> viewModelProvider) {
    // The null check is a Java assert, so it has effect only when assertions are enabled.
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CardProvisionFragment> create(
      Provider<CardProvisionViewModel> viewModelProvider) {
    return new CardProvisionFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CardProvisionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectViewModel(
      CardProvisionFragment instance, Provider<CardProvisionViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
