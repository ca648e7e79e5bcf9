/*
 * Builds a PayInStoreSetupViewModel for Dagger. get() calls the constructor with a
 * ResourceProvider from its provider and then hands the new instance to the members injector to
 * fill paymentRepository. Because of this order, the field is still unset while the view model's
 * constructor runs.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayInStoreSetupViewModel_Factory implements Factory<PayInStoreSetupViewModel> {
  private final MembersInjector<PayInStoreSetupViewModel> payInStoreSetupViewModelMembersInjector;

  private final Provider<ResourceProvider> resourceProvider;

  public PayInStoreSetupViewModel_Factory(
      MembersInjector<PayInStoreSetupViewModel> payInStoreSetupViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    // Java assertions only run when the JVM enables them, so otherwise a null argument is stored
    // without complaint.
    assert payInStoreSetupViewModelMembersInjector != null;
    this.payInStoreSetupViewModelMembersInjector = payInStoreSetupViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PayInStoreSetupViewModel get() {
    return MembersInjectors.injectMembers(
        payInStoreSetupViewModelMembersInjector,
        new PayInStoreSetupViewModel(resourceProvider.get()));
  }

  public static Factory<PayInStoreSetupViewModel> create(
      MembersInjector<PayInStoreSetupViewModel> payInStoreSetupViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {
    return new PayInStoreSetupViewModel_Factory(
        payInStoreSetupViewModelMembersInjector, resourceProvider);
  }
}
