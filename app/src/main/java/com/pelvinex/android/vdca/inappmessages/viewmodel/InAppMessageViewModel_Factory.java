/*
 * Creates InAppMessageViewModel instances for Dagger through constructor injection followed by
 * field injection. On each get(), three providers supply the repository interface,
 * PaymentRepository and ResourceProvider as constructor arguments, in that order. The stored
 * members injector then fills any remaining injectable fields of the new view model before it is
 * returned.
 */
package com.pelvinex.android.vdca.inappmessages.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.inappmessages.repository.IInAppMessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InAppMessageViewModel_Factory implements Factory<InAppMessageViewModel> {
  private final MembersInjector<InAppMessageViewModel> inAppMessageViewModelMembersInjector;

  private final Provider<IInAppMessageRepository> inAppMessageRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public InAppMessageViewModel_Factory(
      MembersInjector<InAppMessageViewModel> inAppMessageViewModelMembersInjector,
      Provider<IInAppMessageRepository> inAppMessageRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // These null checks run only with assertions enabled; without them a null provider is stored
    // and shows up as a NullPointerException only when get() calls it.
    assert inAppMessageViewModelMembersInjector != null;
    this.inAppMessageViewModelMembersInjector = inAppMessageViewModelMembersInjector;
    assert inAppMessageRepositoryProvider != null;
    this.inAppMessageRepositoryProvider = inAppMessageRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public InAppMessageViewModel get() {
    // All three providers are resolved before the constructor runs, so a failure in any of them
    // ends get() before a view model exists. The argument order must match the constructor's
    // parameter order.
    return MembersInjectors.injectMembers(
        inAppMessageViewModelMembersInjector,
        new InAppMessageViewModel(
            inAppMessageRepositoryProvider.get(),
            paymentRepositoryProvider.get(),
            resourceProvider.get()));
  }

  /**
   * create passes its four arguments unchanged to the constructor, giving callers a static entry
   * point typed as Factory<InAppMessageViewModel>.
   */
  public static Factory<InAppMessageViewModel> create(
      MembersInjector<InAppMessageViewModel> inAppMessageViewModelMembersInjector,
      Provider<IInAppMessageRepository> inAppMessageRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new InAppMessageViewModel_Factory(
        inAppMessageViewModelMembersInjector,
        inAppMessageRepositoryProvider,
        paymentRepositoryProvider,
        resourceProvider);
  }
}
