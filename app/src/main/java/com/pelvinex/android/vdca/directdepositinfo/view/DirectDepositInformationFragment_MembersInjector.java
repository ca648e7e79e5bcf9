/*
 * Sets the fragment's viewModel field from a Dagger provider whenever injectMembers runs, and
 * create simply wraps the constructor.
 */
package com.pelvinex.android.vdca.directdepositinfo.view;

import com.pelvinex.android.vdca.directdepositinfo.viewmodel.DirectDepositInformationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectDepositInformationFragment_MembersInjector implements MembersInjector<DirectDepositInformationFragment>
{
  private final Provider<DirectDepositInformationViewModel> viewModelProvider;

  public DirectDepositInformationFragment_MembersInjector(Provider<DirectDepositInformationViewModel> viewModelProvider)
  {
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DirectDepositInformationFragment> create(Provider<DirectDepositInformationViewModel> viewModelProvider)
  {
    return new DirectDepositInformationFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DirectDepositInformationFragment instance)
  {
    // A null fragment fails here with a clear message instead of at the field write below.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again for each injection, so whether fragments share one view model depends
    // on how the provider is scoped.
    instance.viewModel = viewModelProvider.get();
  }
}
