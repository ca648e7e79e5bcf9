/*
 * Fills the four injected repository fields of ODACertReplenishmentService from providers. It sets
 * them all at once through injectMembers, or one at a time through the static helpers.
 */
package com.pelvinex.android.vdca.cbp.services;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps one provider per injected field and resolves none of them until injection.
 */
public final class ODACertReplenishmentService_MembersInjector
    implements MembersInjector<ODACertReplenishmentService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  /**
   * The asserts check for null only when Java assertions are enabled.
   */
  public ODACertReplenishmentService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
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
   * Static factory method that returns a new injector around the same four providers.
   */
  public static MembersInjector<ODACertReplenishmentService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    return new ODACertReplenishmentService_MembersInjector(
        userRepositoryProvider,
        paymentTokenRepositoryProvider,
        paymentRepositoryProvider,
        dmsRepositoryProvider);
  }

  /**
   * Rejects a null service with a NullPointerException, then sets the fields in the order user,
   * payment token, payment and DMS repository. Each provider's get is called exactly once per
   * injection. A provider exception stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(ODACertReplenishmentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
    instance.paymentTokenRepository = paymentTokenRepositoryProvider.get();
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.dmsRepository = dmsRepositoryProvider.get();
  }

  /**
   * Each static helper here sets one field from one get call and has no null check. It can replace
   * a single dependency without touching the other three.
   */
  public static void injectUserRepository(
      ODACertReplenishmentService instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPaymentTokenRepository(
      ODACertReplenishmentService instance,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider) {
    instance.paymentTokenRepository = paymentTokenRepositoryProvider.get();
  }

  /**
   * Same pattern for paymentRepository; a null instance fails on the field write.
   */
  public static void injectPaymentRepository(
      ODACertReplenishmentService instance,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  /**
   * Setting dmsRepository this way leaves the other three fields as they were.
   */
  public static void injectDmsRepository(
      ODACertReplenishmentService instance, Provider<DMSRepository> dmsRepositoryProvider) {
    instance.dmsRepository = dmsRepositoryProvider.get();
  }
}
