/*
 * Builds SendMoneyViewModel instances for Dagger. Each get() call pulls a fresh push-payment
 * repository and resource provider from their providers and passes both to the constructor. It
 * then runs the members injector on the new object before returning it. The three collaborators
 * are fixed when the factory is created and are reused by every later get() call.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendMoneyViewModel_Factory implements Factory<SendMoneyViewModel> {
  private final MembersInjector<SendMoneyViewModel> sendMoneyViewModelMembersInjector;

  private final Provider<IPushPaymentRepository> iPushPaymentRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SendMoneyViewModel_Factory(
      MembersInjector<SendMoneyViewModel> sendMoneyViewModelMembersInjector,
      Provider<IPushPaymentRepository> iPushPaymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // These null checks run only when Java assertions are enabled; without them a null provider is
    // stored and fails only when get() calls it.
    assert sendMoneyViewModelMembersInjector != null;
    this.sendMoneyViewModelMembersInjector = sendMoneyViewModelMembersInjector;
    assert iPushPaymentRepositoryProvider != null;
    this.iPushPaymentRepositoryProvider = iPushPaymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SendMoneyViewModel get() {
    // The members injector runs after construction, so fields it fills are not yet available
    // inside the SendMoneyViewModel constructor.
    return MembersInjectors.injectMembers(
        sendMoneyViewModelMembersInjector,
        new SendMoneyViewModel(iPushPaymentRepositoryProvider.get(), resourceProvider.get()));
  }

  public static Factory<SendMoneyViewModel> create(
      MembersInjector<SendMoneyViewModel> sendMoneyViewModelMembersInjector,
      Provider<IPushPaymentRepository> iPushPaymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SendMoneyViewModel_Factory(
        sendMoneyViewModelMembersInjector, iPushPaymentRepositoryProvider, resourceProvider);
  }
}
