/*
 * Lets Dagger build DefaultManageCardOptionsRepository. get asks the provider for a
 * PinManagementService, passes it to the repository's package-private constructor and returns a
 * new repository on every call. The static newDefaultManageCardOptionsRepository does the same
 * construction for callers that already hold a service.
 */
package com.pelvinex.android.vdca.editcardoptions.repository;

import com.pelvinex.android.vdca.digitalissuance.pin.service.PinManagementService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultManageCardOptionsRepository_Factory implements Factory<DefaultManageCardOptionsRepository> {
  private final Provider<PinManagementService> pinManagementServiceProvider;

  public DefaultManageCardOptionsRepository_Factory(
      Provider<PinManagementService> pinManagementServiceProvider) {
    assert pinManagementServiceProvider != null;
    this.pinManagementServiceProvider = pinManagementServiceProvider;
  }

  @Override
  @SuppressWarnings("cast")
  public DefaultManageCardOptionsRepository get() {
    // The cast is to the provider's own type, so it cannot fail; the annotation only silences the
    // redundant-cast warning.
    return new DefaultManageCardOptionsRepository(
        (PinManagementService) pinManagementServiceProvider.get());
  }

  public static Factory<DefaultManageCardOptionsRepository> create(
      Provider<PinManagementService> pinManagementServiceProvider) {
    return new DefaultManageCardOptionsRepository_Factory(pinManagementServiceProvider);
  }

  /** Proxies {@link DefaultManageCardOptionsRepository#DefaultManageCardOptionsRepository(PinManagementService)}. */
  public static DefaultManageCardOptionsRepository newDefaultManageCardOptionsRepository(
      PinManagementService pinManagementService) {
    return new DefaultManageCardOptionsRepository(pinManagementService);
  }
}
