/*
 * Fills the userRepository field of a UserDetailsRepository that already exists, using a provider.
 * The factory calls this just after construction, so the field is still unset while the
 * repository's constructor runs.
 */
package com.pelvinex.android.vdca.userdetails.repository;

import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailsRepository_MembersInjector
    implements MembersInjector<UserDetailsRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserDetailsRepository_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(UserDetailsRepository instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for every instance injected.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<UserDetailsRepository> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserDetailsRepository_MembersInjector(userRepositoryProvider);
  }
}
