/*
 * Dagger factory for PushProvisioningServiceImpl. It holds providers for the provisioning API and
 * APIParams, and each get() resolves both and returns a new service.
 */
package com.pelvinex.android.network.services.pushProvisioning;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushProvisioningServiceImpl_Factory
    implements Factory<PushProvisioningServiceImpl> {
  private final Provider<IPushProvisioningAPI> pushProvisioningAPIProvider;
  private final Provider<APIParams> apiParamsProvider;

  public PushProvisioningServiceImpl_Factory(
      Provider<IPushProvisioningAPI> pushProvisioningAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // Effective only when assertions are enabled.
    assert pushProvisioningAPIProvider != null;
    this.pushProvisioningAPIProvider = pushProvisioningAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public PushProvisioningServiceImpl get() {
    return new PushProvisioningServiceImpl(
        pushProvisioningAPIProvider.get(), apiParamsProvider.get());
  }

  /**
   * Creates the factory from unresolved providers, so no dependency is fetched until get().
   */
  public static Factory<PushProvisioningServiceImpl> create(
      Provider<IPushProvisioningAPI> pushProvisioningAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new PushProvisioningServiceImpl_Factory(pushProvisioningAPIProvider, apiParamsProvider);
  }
}
