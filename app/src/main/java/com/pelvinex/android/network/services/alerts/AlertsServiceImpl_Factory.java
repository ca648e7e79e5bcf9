/*
 * Supplies AlertsServiceImpl instances from two providers, one for IAlertServiceAPI and one for
 * APIParams. create wraps the providers in a factory, and newAlertsServiceImpl builds an instance
 * directly from values the caller already has.
 */
package com.pelvinex.android.network.services.alerts;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsServiceImpl_Factory implements Factory<AlertsServiceImpl> {
  private final Provider<IAlertServiceAPI> alertServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public AlertsServiceImpl_Factory(
      Provider<IAlertServiceAPI> alertServiceAPIProvider, Provider<APIParams> apiParamsProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later when get calls it.
    assert alertServiceAPIProvider != null;
    this.alertServiceAPIProvider = alertServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public AlertsServiceImpl get() {
    // Each call builds a new instance and asks both providers for a value again.
    return new AlertsServiceImpl(alertServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<AlertsServiceImpl> create(
      Provider<IAlertServiceAPI> alertServiceAPIProvider, Provider<APIParams> apiParamsProvider) {
    return new AlertsServiceImpl_Factory(alertServiceAPIProvider, apiParamsProvider);
  }

  /** Proxies {@link AlertsServiceImpl#AlertsServiceImpl} */
  public static AlertsServiceImpl newAlertsServiceImpl(
      IAlertServiceAPI alertServiceAPI, APIParams apiParams) {
    return new AlertsServiceImpl(alertServiceAPI, apiParams);
  }
}
