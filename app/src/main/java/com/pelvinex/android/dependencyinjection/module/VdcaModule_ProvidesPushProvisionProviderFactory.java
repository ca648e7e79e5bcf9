/*
 * Supplies the push provisioning provider to Dagger by calling the static
 * VdcaModule.providePushProvisionProvider. get() throws NullPointerException with the quoted
 * message if the module returns null, and create() always returns the one shared, stateless
 * instance.
 */
package com.pelvinex.android.dependencyinjection.module;

import com.pelvinex.pushprovisioning.IPushProvisionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VdcaModule_ProvidesPushProvisionProviderFactory implements Factory<IPushProvisionProvider> {
  private static final VdcaModule_ProvidesPushProvisionProviderFactory INSTANCE = new VdcaModule_ProvidesPushProvisionProviderFactory();

  @Override
  public IPushProvisionProvider get() {  
    return Preconditions.checkNotNull(VdcaModule.providePushProvisionProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPushProvisionProvider> create() {
    return INSTANCE;
  }
  
  /** Proxies {@link VdcaModule#providePushProvisionProvider()}. */
  public static IPushProvisionProvider proxyProvidesPushProvisionProvider() {
    // Unlike get(), this does no null check, so a null from the module reaches the caller as is.
    return VdcaModule.providePushProvisionProvider();
  }
}
