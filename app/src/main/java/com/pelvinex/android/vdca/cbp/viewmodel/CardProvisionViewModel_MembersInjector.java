/*
 * Sets the two injected fields of CardProvisionViewModel, paymentRepository and resourceProvider,
 * from Providers. injectMembers fills both after a null check, asking each Provider for a value on
 * every call, while the static helpers fill one field each from a Provider passed in. The fields
 * are package-private, which lets this class in the same package assign them directly.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardProvisionViewModel_MembersInjector implements MembersInjector<CardProvisionViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CardProvisionViewModel_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<CardProvisionViewModel> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CardProvisionViewModel_MembersInjector(paymentRepositoryProvider, resourceProvider);
  }

  @Override
  public void injectMembers(CardProvisionViewModel instance) {
    // A null target is rejected with NullPointerException before either Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a shared or a new repository depends on how the Provider was bound.
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.resourceProvider = resourceProvider.get();
  }

  /**
   * Sets only the repository field, leaving resourceProvider as it was.
   */
  public static void injectPaymentRepository(
      CardProvisionViewModel instance, Provider<PaymentRepository> paymentRepositoryProvider) {
    instance.paymentRepository = paymentRepositoryProvider.get();
  }

  /**
   * Sets only resourceProvider, for callers that inject fields one at a time.
   */
  public static void injectResourceProvider(
      CardProvisionViewModel instance, Provider<ResourceProvider> resourceProvider) {
    instance.resourceProvider = resourceProvider.get();
  }
}
