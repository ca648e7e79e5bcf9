/*
 * Builds OneTimePasswordViewModel instances for Dagger: each get() pulls a repository and a
 * resource provider from their Providers, passes them to the constructor, then runs the members
 * injector over the new object before returning it. The static create method wraps the three
 * arguments in a new factory and adds no logic.
 */
package com.pelvinex.android.vdca.oneTimePassword.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.oneTimePassword.repository.IOneTimePasswordRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OneTimePasswordViewModel_Factory implements Factory<OneTimePasswordViewModel> {
  private final MembersInjector<OneTimePasswordViewModel> oneTimePasswordViewModelMembersInjector;

  private final Provider<IOneTimePasswordRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public OneTimePasswordViewModel_Factory(
      MembersInjector<OneTimePasswordViewModel> oneTimePasswordViewModelMembersInjector,
      Provider<IOneTimePasswordRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // The asserts check for null only when assertions are enabled; otherwise a null provider is
    // stored and shows up as a NullPointerException on the first get().
    assert oneTimePasswordViewModelMembersInjector != null;
    this.oneTimePasswordViewModelMembersInjector = oneTimePasswordViewModelMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public OneTimePasswordViewModel get() {
    return MembersInjectors.injectMembers(
        oneTimePasswordViewModelMembersInjector,
        new OneTimePasswordViewModel(repositoryProvider.get(), resourceProvider.get()));
  }

  public static Factory<OneTimePasswordViewModel> create(
      MembersInjector<OneTimePasswordViewModel> oneTimePasswordViewModelMembersInjector,
      Provider<IOneTimePasswordRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new OneTimePasswordViewModel_Factory(
        oneTimePasswordViewModelMembersInjector, repositoryProvider, resourceProvider);
  }
}
