/*
 * Fills the fragment's viewModel field from a provider. injectMembers rejects a null fragment with
 * a NullPointerException before assigning, while the static injectViewModel assigns without that
 * check.
 */
package com.pelvinex.android.vdca.editcardoptions.view;

import com.pelvinex.android.vdca.editcardoptions.viewmodel.ManageCardOptionsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageCardOptionsFragment_MembersInjector implements MembersInjector<ManageCardOptionsFragment> {
  private final Provider<ManageCardOptionsViewModel> viewModelProvider;

  public ManageCardOptionsFragment_MembersInjector(Provider<ManageCardOptionsViewModel> viewModelProvider) {
    // Runs only when Java assertions are enabled.
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ManageCardOptionsFragment> create(Provider<ManageCardOptionsViewModel> viewModelProvider) {
    return new ManageCardOptionsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ManageCardOptionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from provider.get(); whether that is a new view model or a shared
    // one depends on how the provider is scoped.
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectViewModel(ManageCardOptionsFragment instance, Provider<ManageCardOptionsViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
