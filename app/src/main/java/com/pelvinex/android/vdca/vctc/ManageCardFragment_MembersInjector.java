/*
 * Supplies ManageCardFragment's view model from a provider. The fragment's onCreate reaches
 * injectMembers through the component, and it assigns one provider result straight to the
 * package-visible field.
 */
package com.pelvinex.android.vdca.vctc;

import com.pelvinex.android.vdca.vctc.viewmodel.ManageCardViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageCardFragment_MembersInjector implements MembersInjector<ManageCardFragment> {
  private final Provider<ManageCardViewModel> manageCardViewModelProvider;

  public ManageCardFragment_MembersInjector(
      Provider<ManageCardViewModel> manageCardViewModelProvider) {
    assert manageCardViewModelProvider != null;
    this.manageCardViewModelProvider = manageCardViewModelProvider;
  }

  public static MembersInjector<ManageCardFragment> create(
      Provider<ManageCardViewModel> manageCardViewModelProvider) {
    return new ManageCardFragment_MembersInjector(manageCardViewModelProvider);
  }

  @Override
  public void injectMembers(ManageCardFragment instance) {
    // A null target fails with an explicit message before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new provider result. Whether that is a fresh or a shared view model
    // depends on the provider's scope.
    instance.viewModel = manageCardViewModelProvider.get();
  }

  public static void injectManageCardViewModel(
      ManageCardFragment instance, Provider<ManageCardViewModel> manageCardViewModelProvider) {
    // Static variant for callers holding only a provider. It has no null check on the instance.
    instance.viewModel = manageCardViewModelProvider.get();
  }
}
