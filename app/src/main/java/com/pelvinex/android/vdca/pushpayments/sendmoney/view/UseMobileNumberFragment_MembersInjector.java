/*
 * Dagger member injector for UseMobileNumberFragment. It keeps a provider of
 * MobileNumberEntryViewModel and, on injectMembers, writes a value from it into the fragment's
 * package-visible field. Each call asks the provider again, so whether fragments share a view
 * model instance depends on how that provider is scoped.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberEntryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseMobileNumberFragment_MembersInjector implements MembersInjector<UseMobileNumberFragment> {
  private final Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider;

  public UseMobileNumberFragment_MembersInjector(Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {  
    // The assert runs only when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException from get().
    assert mobileNumberEntryViewModelProvider != null;
    this.mobileNumberEntryViewModelProvider = mobileNumberEntryViewModelProvider;
  }

  public static MembersInjector<UseMobileNumberFragment> create(Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {  
      return new UseMobileNumberFragment_MembersInjector(mobileNumberEntryViewModelProvider);
  }

  @Override
  public void injectMembers(UseMobileNumberFragment instance) {  
    // A null fragment fails here with a named message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mobileNumberEntryViewModel = mobileNumberEntryViewModelProvider.get();
  }

  public static void injectMobileNumberEntryViewModel(UseMobileNumberFragment instance, Provider<MobileNumberEntryViewModel> mobileNumberEntryViewModelProvider) {
    instance.mobileNumberEntryViewModel = mobileNumberEntryViewModelProvider.get();
  }
}
