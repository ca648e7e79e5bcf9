/*
 * Fills CustomFeatureFragment's package-visible viewModel field with a value from the held
 * provider. injectMembers does this for a whole instance after a null check, and the static
 * injectCustomFeatureViewModel makes the same single assignment without that check.
 */
package com.pelvinex.android.vdca.customfeature.view;

import com.pelvinex.android.vdca.customfeature.viewmodel.CustomFeatureViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFeatureFragment_MembersInjector
    implements MembersInjector<CustomFeatureFragment> {
  private final Provider<CustomFeatureViewModel> customFeatureViewModelProvider;

  public CustomFeatureFragment_MembersInjector(
      Provider<CustomFeatureViewModel> customFeatureViewModelProvider) {
    assert customFeatureViewModelProvider != null;
    this.customFeatureViewModelProvider = customFeatureViewModelProvider;
  }

  public static MembersInjector<CustomFeatureFragment> create(
      Provider<CustomFeatureViewModel> customFeatureViewModelProvider) {
    return new CustomFeatureFragment_MembersInjector(customFeatureViewModelProvider);
  }

  @Override
  public void injectMembers(CustomFeatureFragment instance) {
    // An explicit check gives a message that names the cause instead of a bare failure at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = customFeatureViewModelProvider.get();
  }

  public static void injectCustomFeatureViewModel(
      CustomFeatureFragment instance, Provider<CustomFeatureViewModel> customFeatureViewModelProvider) {
    instance.viewModel = customFeatureViewModelProvider.get();
  }
}
