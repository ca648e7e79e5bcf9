/*
 * Dagger factory for PinManagementService: one shared factory instance returns a new service on
 * every get(), with no dependencies to supply.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.service;

import dagger.internal.Factory;

public final class PinManagementService_Factory implements Factory<PinManagementService> {
  private static final PinManagementService_Factory INSTANCE = new PinManagementService_Factory();
  
  public static Factory<PinManagementService> create() {
    return INSTANCE;
  }
  
  public PinManagementService get() {
    return new PinManagementService();
  }
}
