/*
 * Dagger factory that builds a new PinPresenter on every get(), taking the ResourceProvider from
 * the held provider at that moment rather than when the factory is constructed.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.presenter;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinPresenter_Factory implements Factory<PinPresenter> {
  private final Provider<ResourceProvider> resourceProvider;
  
  public PinPresenter_Factory(Provider<ResourceProvider> resourceProvider) {
    // The non-null check runs only when JVM assertions are enabled.
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }
  
  public static Factory<PinPresenter> create(Provider<ResourceProvider> provider) {
    return new PinPresenter_Factory(provider);
  }
  
  public PinPresenter get() {
    return new PinPresenter(this.resourceProvider.get());
  }
}
