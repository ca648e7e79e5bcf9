/*
 * Sets UseCardNumberFragment's injected view model from a Dagger provider, calling get() on each
 * injection. The static helper does the same for a single field.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberEntryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCardNumberFragment_MembersInjector implements MembersInjector<UseCardNumberFragment> {
  private final Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider;

  public UseCardNumberFragment_MembersInjector(
      Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {
    assert mobileNumberEntryViewModelProvider != null;
    this.mobileNumberEntryViewModelProvider = mobileNumberEntryViewModelProvider;
  }

  public static MembersInjector<UseCardNumberFragment> create(
      Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {
    return new UseCardNumberFragment_MembersInjector(mobileNumberEntryViewModelProvider);
  }

  @Override
  public void injectMembers(UseCardNumberFragment instance) {
    // A null target fails here with a clear message instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a new or shared instance depends on the provider's binding.
    instance.mobileNumberEntryViewModel = mobileNumberEntryViewModelProvider.get();
  }

  public static void injectMobileNumberEntryViewModel(
      UseCardNumberFragment instance,
      Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {
    instance.mobileNumberEntryViewModel = mobileNumberEntryViewModelProvider.get();
  }
}
