/*
 * Fills the injected userRepository field of an existing PaymentRepository from a provider, either
 * through injectMembers or through the static helper.
 */
package com.pelvinex.android.vdca.cbp.repository;

import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentRepository_MembersInjector implements MembersInjector<PaymentRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public PaymentRepository_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PaymentRepository> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new PaymentRepository_MembersInjector(userRepositoryProvider);
  }

  /**
   * A null target is rejected with a NullPointerException before any provider is read.
   */
  @Override
  public void injectMembers(PaymentRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only this one field and has no null check, so a null instance fails when the field is
   * written.
   */
  public static void injectUserRepository(
      PaymentRepository instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
