/*
 * Fills MobileNumberErrorFragment's view-model field from a provider. injectMembers throws a
 * NullPointerException for a null fragment and calls the provider's get on every injection. The
 * static helper makes the same assignment without the null check.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberErrorViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileNumberErrorFragment_MembersInjector
    implements MembersInjector<MobileNumberErrorFragment> {
  private final Provider<MobileNumberErrorViewModel> mobileNumberErrorViewModelProvider;

  public MobileNumberErrorFragment_MembersInjector(
      Provider<MobileNumberErrorViewModel> mobileNumberErrorViewModelProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert mobileNumberErrorViewModelProvider != null;
    this.mobileNumberErrorViewModelProvider = mobileNumberErrorViewModelProvider;
  }

  public static MembersInjector<MobileNumberErrorFragment> create(
      Provider<MobileNumberErrorViewModel> mobileNumberErrorViewModelProvider) {
    return new MobileNumberErrorFragment_MembersInjector(mobileNumberErrorViewModelProvider);
  }

  @Override
  public void injectMembers(MobileNumberErrorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which requires the fragment's field to be non-private.
    instance.mobileNumberErrorViewModel = mobileNumberErrorViewModelProvider.get();
  }

  public static void injectMobileNumberErrorViewModel(
      MobileNumberErrorFragment instance,
      Provider<MobileNumberErrorViewModel> mobileNumberErrorViewModelProvider) {
    // No null check on instance, so a null fragment throws on the field write.
    instance.mobileNumberErrorViewModel = mobileNumberErrorViewModelProvider.get();
  }
}
