/*
 * Sets the four repository fields of a TokenNotificationStatusJobService from Dagger Providers, in
 * the same way as the RePersoService injector. injectMembers takes one value from each provider
 * and writes it into the package-private fields that the job service uses in onStartJob and its
 * callbacks. The four static methods each write a single field. Until injection runs, those fields
 * are null.
 */
package com.pelvinex.android.vdca.cbp.services;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenNotificationStatusJobService_MembersInjector
    implements MembersInjector<TokenNotificationStatusJobService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  public TokenNotificationStatusJobService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    // These asserts check the providers only when assertions are enabled at runtime; with them
    // off, a null provider is stored and fails on the first get.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert paymentTokenRepositoryProvider != null;
    this.paymentTokenRepositoryProvider = paymentTokenRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert dmsRepositoryProvider != null;
    this.dmsRepositoryProvider = dmsRepositoryProvider;
  }

  public static MembersInjector<TokenNotificationStatusJobService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    return new TokenNotificationStatusJobService_MembersInjector(
        userRepositoryProvider,
        paymentTokenRepositoryProvider,
        paymentRepositoryProvider,
        dmsRepositoryProvider);
  }

  @Override
  public void injectMembers(TokenNotificationStatusJobService instance) {
    // The null check comes before any provider is read, so no repository is obtained for a null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a new or a shared repository, depending on the provider's binding, and
    // the same providers are read again on every injectMembers call.
    instance.userRepository = userRepositoryProvider.get();
    instance.paymentTokenRepository = paymentTokenRepositoryProvider.get();
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.dmsRepository = dmsRepositoryProvider.get();
  }

  /**
   * Writes only the user repository field and has no null check on instance; the three methods
   * below work the same way for their fields.
   */
  public static void injectUserRepository(
      TokenNotificationStatusJobService instance,
      Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPaymentTokenRepository(
      TokenNotificationStatusJobService instance,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider) {
    instance.paymentTokenRepository = paymentTokenRepositoryProvider.get();
  }

  public static void injectPaymentRepository(
      TokenNotificationStatusJobService instance,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  public static void injectDmsRepository(
      TokenNotificationStatusJobService instance,
      Provider<DMSRepository> dmsRepositoryProvider) {
    instance.dmsRepository = dmsRepositoryProvider.get();
  }
}
