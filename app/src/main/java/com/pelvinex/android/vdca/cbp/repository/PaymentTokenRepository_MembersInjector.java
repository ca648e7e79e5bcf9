/*
 * Sets the three injected fields of a PaymentTokenRepository after it has been constructed,
 * reading one value from each provider at injection time.
 */
package com.pelvinex.android.vdca.cbp.repository;

import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and never builds the repository itself.
 */
public final class PaymentTokenRepository_MembersInjector
    implements MembersInjector<PaymentTokenRepository> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The providers are stored, not called, so nothing is resolved until injectMembers runs. The
   * asserts fire only with Java assertions enabled.
   */
  public PaymentTokenRepository_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PaymentTokenRepository> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PaymentTokenRepository_MembersInjector(
        paymentRepositoryProvider, dmsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Null input is refused up front. The fields are then set in the order payment repository, DMS
   * repository, user repository, each from a single get call.
   */
  @Override
  public void injectMembers(PaymentTokenRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.dmsRepository = dmsRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }
}
