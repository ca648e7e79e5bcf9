/*
 * Fills MobileNumberEntryFragment's view-model field from a provider. injectMembers throws a
 * NullPointerException for a null fragment and calls the provider's get on every injection. The
 * static helper makes the same assignment without the null check.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberEntryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileNumberEntryFragment_MembersInjector
    implements MembersInjector<MobileNumberEntryFragment> {
  private final Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider;

  public MobileNumberEntryFragment_MembersInjector(
      Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert mobileNumberEntryViewModelProvider != null;
    this.mobileNumberEntryViewModelProvider = mobileNumberEntryViewModelProvider;
  }

  public static MembersInjector<MobileNumberEntryFragment> create(
      Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {
    return new MobileNumberEntryFragment_MembersInjector(mobileNumberEntryViewModelProvider);
  }

  @Override
  public void injectMembers(MobileNumberEntryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which requires the fragment's field to be non-private.
    instance.mobileNumberEntryViewModel = mobileNumberEntryViewModelProvider.get();
  }

  public static void injectMobileNumberEntryViewModel(
      MobileNumberEntryFragment instance,
      Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {
    // No null check on instance, so a null fragment throws on the field write.
    instance.mobileNumberEntryViewModel = mobileNumberEntryViewModelProvider.get();
  }
}
