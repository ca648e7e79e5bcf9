/*
 * Builds a ResetPasswordViewModel for Dagger. get() asks each stored provider for one instance,
 * passes the three instances to the constructor, and then hands the new object to the members
 * injector before returning it. The providers are kept from construction and queried again on
 * every get() call. Whether two view models share a repository therefore depends on how those
 * providers are scoped, not on this class.
 */
package com.pelvinex.android.vdca.resetPassword.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.profile.repository.ProfileRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final MembersInjector<ResetPasswordViewModel> resetPasswordViewModelMembersInjector;

  private final Provider<UserRepository> userDataRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ResetPasswordViewModel_Factory(
      MembersInjector<ResetPasswordViewModel> resetPasswordViewModelMembersInjector,
      Provider<UserRepository> userDataRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Java assert statements run only when assertions are enabled. When they are off, a null
    // provider is stored and fails later with a NullPointerException inside get().
    assert resetPasswordViewModelMembersInjector != null;
    this.resetPasswordViewModelMembersInjector = resetPasswordViewModelMembersInjector;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // The constructor arguments are resolved first, in the listed order, and member injection runs
    // only on the finished object. Injected fields or methods are therefore still unset while the
    // ResetPasswordViewModel constructor executes.
    return MembersInjectors.injectMembers(
        resetPasswordViewModelMembersInjector,
        new ResetPasswordViewModel(
            userDataRepositoryProvider.get(),
            profileRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * This static entry point does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<ResetPasswordViewModel> create(
      MembersInjector<ResetPasswordViewModel> resetPasswordViewModelMembersInjector,
      Provider<UserRepository> userDataRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ResetPasswordViewModel_Factory(
        resetPasswordViewModelMembersInjector,
        userDataRepositoryProvider,
        profileRepositoryProvider,
        resourceProvider);
  }
}
