/*
 * Builds ChangePasswordViewModel instances for Dagger from five dependencies: a user repository, a
 * profile repository behind its interface, a DMS repository, an authorized-code repository and a
 * resource provider. Each get() pulls one value from every Provider, passes them to the
 * constructor in that order, then runs the members injector on the new view model and returns it.
 * create is the static way to make a factory and holds no logic of its own.
 */
package com.pelvinex.android.vdca.profile.viewModel;

import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.profile.repository.IProfileRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  /**
   * Runs after construction to fill any injected fields of the view model.
   */
  private final MembersInjector<ChangePasswordViewModel> changePasswordViewModelMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IProfileRepository> profileRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ChangePasswordViewModel_Factory(
      MembersInjector<ChangePasswordViewModel> changePasswordViewModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Asserts check only when assertions are enabled; without them, a null provider is kept and
    // surfaces as a NullPointerException inside get().
    assert changePasswordViewModelMembersInjector != null;
    this.changePasswordViewModelMembersInjector = changePasswordViewModelMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert authorizedCodeRepositoryProvider != null;
    this.authorizedCodeRepositoryProvider = authorizedCodeRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // A new view model is built on every call; the five values are fetched left to right before
    // the constructor runs, and members injection follows it, so injected fields are still unset
    // during construction.
    return MembersInjectors.injectMembers(
        changePasswordViewModelMembersInjector,
        new ChangePasswordViewModel(
            userRepositoryProvider.get(),
            profileRepositoryProvider.get(),
            dmsRepositoryProvider.get(),
            authorizedCodeRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * Parameter order matches the public constructor; the method adds nothing beyond creating the
   * factory.
   */
  public static Factory<ChangePasswordViewModel> create(
      MembersInjector<ChangePasswordViewModel> changePasswordViewModelMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IProfileRepository> profileRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<AuthorizedCodeRepository> authorizedCodeRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ChangePasswordViewModel_Factory(
        changePasswordViewModelMembersInjector,
        userRepositoryProvider,
        profileRepositoryProvider,
        dmsRepositoryProvider,
        authorizedCodeRepositoryProvider,
        resourceProvider);
  }
}
