/*
 * Supplies VerifyCodeViewModel instances for dependency injection. get constructs a new view model
 * with the ResourceProvider taken from its provider, then runs the members injector to fill the
 * @Inject fields. Each call to get returns a fresh instance. create is a static shorthand for the
 * constructor.
 */
package com.pelvinex.android.vdca.codeVerification.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyCodeViewModel_Factory implements Factory<VerifyCodeViewModel> {
  private final MembersInjector<VerifyCodeViewModel> verifyCodeViewModelMembersInjector;

  private final Provider<ResourceProvider> stringResourceProvider;

  public VerifyCodeViewModel_Factory(
      MembersInjector<VerifyCodeViewModel> verifyCodeViewModelMembersInjector,
      Provider<ResourceProvider> stringResourceProvider) {
    assert verifyCodeViewModelMembersInjector != null;
    this.verifyCodeViewModelMembersInjector = verifyCodeViewModelMembersInjector;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public VerifyCodeViewModel get() {
    // Constructor injection happens before field injection, so the view model's constructor cannot
    // yet use the injected repositories.
    return MembersInjectors.injectMembers(verifyCodeViewModelMembersInjector, new VerifyCodeViewModel(stringResourceProvider.get()));
  }

  public static Factory<VerifyCodeViewModel> create(
      MembersInjector<VerifyCodeViewModel> verifyCodeViewModelMembersInjector,
      Provider<ResourceProvider> stringResourceProvider) {
    return new VerifyCodeViewModel_Factory(verifyCodeViewModelMembersInjector, stringResourceProvider);
  }
}
