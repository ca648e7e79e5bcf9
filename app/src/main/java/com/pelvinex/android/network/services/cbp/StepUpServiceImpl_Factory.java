/*
 * Dagger Factory for StepUpServiceImpl that keeps a provider for IStepUpServicesAPI and one for
 * APIParams and builds a new StepUpServiceImpl on each get(). create() wraps providers into the
 * factory; newStepUpServiceImpl skips providers and constructs from the given values.
 */
package com.pelvinex.android.network.services.cbp;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepUpServiceImpl_Factory
    implements Factory<StepUpServiceImpl> {
  /**
   * Despite its name, this field holds the IStepUpServicesAPI provider.
   */
  private final Provider<IStepUpServicesAPI> cardProvisioningAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public StepUpServiceImpl_Factory(
      Provider<IStepUpServicesAPI> cardProvisioningAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // Checked only when assertions are enabled.
    assert cardProvisioningAPIProvider != null;
    this.cardProvisioningAPIProvider = cardProvisioningAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public StepUpServiceImpl get() {
    return new StepUpServiceImpl(
        cardProvisioningAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<StepUpServiceImpl> create(
      Provider<IStepUpServicesAPI> cardProvisioningAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new StepUpServiceImpl_Factory(cardProvisioningAPIProvider, apiParamsProvider);
  }

  public static StepUpServiceImpl newStepUpServiceImpl(
      IStepUpServicesAPI stepUpServicesAPI, APIParams apiParams) {
    return new StepUpServiceImpl(stepUpServicesAPI, apiParams);
  }
}
