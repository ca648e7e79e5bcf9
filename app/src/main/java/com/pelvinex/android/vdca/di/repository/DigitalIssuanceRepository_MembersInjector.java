/*
 * Sets DigitalIssuanceRepository's userRepository field from a provider;
 * DigitalIssuanceRepository_Factory applies this step after it constructs each repository.
 */
package com.pelvinex.android.vdca.di.repository;

import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DigitalIssuanceRepository_MembersInjector
    implements MembersInjector<DigitalIssuanceRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DigitalIssuanceRepository_MembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<DigitalIssuanceRepository> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new DigitalIssuanceRepository_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(DigitalIssuanceRepository instance) {
    // A null target is rejected with an explicit NullPointerException before the provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether repositories share one UserRepository
    // depends on how that provider is bound.
    instance.userRepository = userRepositoryProvider.get();
  }
}
