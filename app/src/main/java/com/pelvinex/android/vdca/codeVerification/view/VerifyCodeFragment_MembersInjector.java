/*
 * Sets VerifyCodeFragment's view model field from its provider, calling get() once per injection.
 */
package com.pelvinex.android.vdca.codeVerification.view;

import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeFragment_MembersInjector implements MembersInjector<VerifyCodeFragment> {
  private final Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

  public VerifyCodeFragment_MembersInjector(Provider<VerifyCodeViewModel> verifyCodeViewModelProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException at the first injection.
    assert verifyCodeViewModelProvider != null;
    this.verifyCodeViewModelProvider = verifyCodeViewModelProvider;
  }

  @Override
  public void injectMembers(VerifyCodeFragment instance) {  
    // Rejects a null target with an explicit exception, whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = verifyCodeViewModelProvider.get();
  }

  public static MembersInjector<VerifyCodeFragment> create(Provider<VerifyCodeViewModel> verifyCodeViewModelProvider) {    return new VerifyCodeFragment_MembersInjector(verifyCodeViewModelProvider);
  }

  /**
   * Makes the same assignment as injectMembers but without the null-target check, so a null
   * instance throws NullPointerException on the field write.
   */
  public static void injectVerifyCodeViewModel(VerifyCodeFragment instance, Provider<VerifyCodeViewModel> verifyCodeViewModelProvider) {    instance.viewModel = verifyCodeViewModelProvider.get();
  }
}
