/*
 * Supplies the session key manager to Dagger from the static VdcaModule.provideSessionKeyManager.
 * get() rejects a null result with the quoted message, and create() returns one shared, stateless
 * instance.
 */
package com.pelvinex.android.dependencyinjection.module;

import com.pelvinex.android.common.security.ISessionKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VdcaModule_ProvidesSessionKeyManagerFactory implements Factory<ISessionKeyManager> {
  private static final VdcaModule_ProvidesSessionKeyManagerFactory INSTANCE = new VdcaModule_ProvidesSessionKeyManagerFactory();

  @Override
  public ISessionKeyManager get() {  
    return Preconditions.checkNotNull(VdcaModule.provideSessionKeyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISessionKeyManager> create() {
    return INSTANCE;
  }
  
  /** Proxies {@link VdcaModule#provideSessionKeyManager()}. */
  public static ISessionKeyManager proxyProvidesSessionKeyManager() {
    // This proxy skips the null check that get() applies.
    return VdcaModule.provideSessionKeyManager();
  }
}
