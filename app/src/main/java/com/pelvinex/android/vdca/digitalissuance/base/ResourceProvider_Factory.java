/*
 * Dagger factory that returns a new ResourceProvider on every get, built from whatever context the
 * provider supplies. create simply wraps a provider.
 */
package com.pelvinex.android.vdca.digitalissuance.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> mContextProvider;

  public ResourceProvider_Factory(Provider<Context> mContextProvider) {
    // Checked only when Java assertions are enabled.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ResourceProvider get() {
    return new ResourceProvider(mContextProvider.get());
  }

  public static Factory<ResourceProvider> create(Provider<Context> mContextProvider) {
    return new ResourceProvider_Factory(mContextProvider);
  }
}
