/*
 * A Dagger MembersInjector that fills the four @Inject repository fields of
 * UpdateTokenStatusService from the Providers passed in at construction. injectMembers calls get()
 * on each provider every time it runs, so the bindings' scopes decide whether instances are shared
 * between services. The static inject methods each set a single field from a provider, for callers
 * that inject one dependency at a time.
 */
package com.pelvinex.android.vdca.cbp.services;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.repository.PaymentTokenRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateTokenStatusService_MembersInjector implements MembersInjector<UpdateTokenStatusService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentTokenRepository> paymentTokenRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DMSRepository> dmsRepositoryProvider;

  public UpdateTokenStatusService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    // These checks use Java assert, so they run only when assertions are enabled; otherwise a null
    // provider is stored and fails later, when get() is called on it.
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
   * The factory returns the same kind of injector that the constructor builds, holding the four
   * providers in the same order.
   */
  public static MembersInjector<UpdateTokenStatusService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DMSRepository> dmsRepositoryProvider) {
    return new UpdateTokenStatusService_MembersInjector(
        userRepositoryProvider,
        paymentTokenRepositoryProvider,
        paymentRepositoryProvider,
        dmsRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateTokenStatusService instance) {
    // A null target fails fast with a clear message instead of a NullPointerException on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the service's fields are package-private and this class is
    // in the same package.
    instance.userRepository = userRepositoryProvider.get();
    instance.paymentTokenRepository = paymentTokenRepositoryProvider.get();
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.dmsRepository = dmsRepositoryProvider.get();
  }

  public static void injectUserRepository(
      UpdateTokenStatusService instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPaymentTokenRepository(
      UpdateTokenStatusService instance,
      Provider<PaymentTokenRepository> paymentTokenRepositoryProvider) {
    instance.paymentTokenRepository = paymentTokenRepositoryProvider.get();
  }

  public static void injectPaymentRepository(
      UpdateTokenStatusService instance, Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  public static void injectDmsRepository(
      UpdateTokenStatusService instance, Provider<DMSRepository> dmsRepositoryProvider) {
    instance.dmsRepository = dmsRepositoryProvider.get();
  }
}
