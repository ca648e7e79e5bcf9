/*
 * Sets the four @Inject repository fields of PaymentTokenReplenishmentService from javax.inject
 * Providers. The providers are fixed at construction, either directly or through create.
 * injectMembers then assigns all four fields of a given service, while each static inject method
 * assigns one field from a provider its caller passes.
 */
package com.pelvinex.android.vdca.cbp.services;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentTokenReplenishmentService_MembersInjector
    implements MembersInjector<PaymentTokenReplenishmentService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  public PaymentTokenReplenishmentService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    // These checks run only when assertions are enabled. Without them, a null provider is kept and
    // throws NullPointerException at its first get().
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
   * Same argument order as the constructor; the distinct Provider type arguments make a swapped
   * pair a compile error.
   */
  public static MembersInjector<PaymentTokenReplenishmentService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    return new PaymentTokenReplenishmentService_MembersInjector(userRepositoryProvider, paymentTokenRepositoryProvider, paymentRepositoryProvider, dmsRepositoryProvider);
  }

  @Override
  public void injectMembers(PaymentTokenReplenishmentService instance) {
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls one fresh get() per field, in user, token, payment, DMS order; whether the
    // objects are shared between services depends on the providers.
    instance.userRepository = userRepositoryProvider.get();
    instance.tokenRepository = paymentTokenRepositoryProvider.get();
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.dmsRepository = dmsRepositoryProvider.get();
  }

  public static void injectUserRepository(PaymentTokenReplenishmentService instance,Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPaymentTokenRepository(PaymentTokenReplenishmentService instance,Provider<PaymentTokenRepository> paymentTokenRepositoryProvider) {
    // The provider named for PaymentTokenRepository fills the field named tokenRepository.
    instance.tokenRepository = paymentTokenRepositoryProvider.get();
  }

  public static void injectPaymentRepository(PaymentTokenReplenishmentService instance,Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  public static void injectDmsRepository(PaymentTokenReplenishmentService instance,Provider<DMSRepository> dmsRepositoryProvider) {
    instance.dmsRepository = dmsRepositoryProvider.get();
  }
}
