/*
 * Builds ContactListViewModel instances for Dagger. Each get() call pulls a fresh push-payment
 * repository and resource provider from their providers and passes both to the constructor. It
 * then runs the members injector on the new object before returning it. The three collaborators
 * are fixed when the factory is created and are shared by every later get() call.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactListViewModel_Factory implements Factory<ContactListViewModel> {
  private final MembersInjector<ContactListViewModel> contactListViewModelMembersInjector;

  private final Provider<IPushPaymentRepository> iPushPaymentRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ContactListViewModel_Factory(
      MembersInjector<ContactListViewModel> contactListViewModelMembersInjector,
      Provider<IPushPaymentRepository> iPushPaymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored silently and fails on first use in get().
    assert contactListViewModelMembersInjector != null;
    this.contactListViewModelMembersInjector = contactListViewModelMembersInjector;
    assert iPushPaymentRepositoryProvider != null;
    this.iPushPaymentRepositoryProvider = iPushPaymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ContactListViewModel get() {
    // Constructor injection comes first and field injection second, so members-injected fields are
    // still unset while the ContactListViewModel constructor runs.
    return MembersInjectors.injectMembers(
        contactListViewModelMembersInjector,
        new ContactListViewModel(iPushPaymentRepositoryProvider.get(), resourceProvider.get()));
  }

  public static Factory<ContactListViewModel> create(
      MembersInjector<ContactListViewModel> contactListViewModelMembersInjector,
      Provider<IPushPaymentRepository> iPushPaymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ContactListViewModel_Factory(
        contactListViewModelMembersInjector, iPushPaymentRepositoryProvider, resourceProvider);
  }
}
