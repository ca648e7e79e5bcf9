/*
 * Sets the four @Inject repository fields of PaymentTokenReplenishmentJobService from javax.inject
 * Providers held by this class. The constructor and create take the providers in user,
 * payment-token, payment, DMS order. injectMembers fills all four fields of one service instance,
 * and each static inject method fills a single field from a provider its caller passes in.
 */
package com.pelvinex.android.vdca.cbp.services;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentTokenReplenishmentJobService_MembersInjector
    implements MembersInjector<PaymentTokenReplenishmentJobService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  public PaymentTokenReplenishmentJobService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    // These assert statements run only when assertions are enabled. Otherwise a null provider is
    // stored and throws NullPointerException at its first get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert paymentTokenRepositoryProvider != null;
    this.paymentTokenRepositoryProvider = paymentTokenRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. Because each Provider has a
   * different type argument, swapping two arguments fails to compile.
   */
  public static MembersInjector<PaymentTokenReplenishmentJobService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    return new PaymentTokenReplenishmentJobService_MembersInjector(userRepositoryProvider, paymentTokenRepositoryProvider, paymentRepositoryProvider, dmsRepositoryProvider);
  }

  @Override
  public void injectMembers(PaymentTokenReplenishmentJobService instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on each injectMembers call; whether later calls return the
    // same repository object depends on the provider passed in.
    instance.userRepository = userRepositoryProvider.get();
    instance.tokenRepository = paymentTokenRepositoryProvider.get();
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.dmsRepository = dmsRepositoryProvider.get();
  }

  public static void injectUserRepository(PaymentTokenReplenishmentJobService instance,Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPaymentTokenRepository(PaymentTokenReplenishmentJobService instance,Provider<PaymentTokenRepository> paymentTokenRepositoryProvider) {
    // The provider named for PaymentTokenRepository fills the field named tokenRepository.
    instance.tokenRepository = paymentTokenRepositoryProvider.get();
  }

  public static void injectPaymentRepository(PaymentTokenReplenishmentJobService instance,Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  public static void injectDmsRepository(PaymentTokenReplenishmentJobService instance,Provider<DMSRepository> dmsRepositoryProvider) {
    instance.dmsRepository = dmsRepositoryProvider.get();
  }
}
