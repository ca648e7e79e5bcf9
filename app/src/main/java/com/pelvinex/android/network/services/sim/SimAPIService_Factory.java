/*
 * Supplies SimAPIService objects to Dagger, each built from an ISimServiceAPI and an APIParams
 * that are taken from the stored providers when get() runs.
 */
package com.pelvinex.android.network.services.sim;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimAPIService_Factory implements Factory<SimAPIService> {
  private final Provider<ISimServiceAPI> retrofitSimAPIServiceProvider;

  private final Provider<APIParams> apiParamsProvider;

  public SimAPIService_Factory(
      Provider<ISimServiceAPI> retrofitSimAPIServiceProvider,
      Provider<APIParams> apiParamsProvider) {
    // These null checks work only when assertions are enabled at run time.
    assert retrofitSimAPIServiceProvider != null;
    this.retrofitSimAPIServiceProvider = retrofitSimAPIServiceProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public SimAPIService get() {
    return new SimAPIService(retrofitSimAPIServiceProvider.get(), apiParamsProvider.get());
  }

  /**
   * Static entry point that wraps the two providers; no service is created until get() is called.
   */
  public static Factory<SimAPIService> create(
      Provider<ISimServiceAPI> retrofitSimAPIServiceProvider,
      Provider<APIParams> apiParamsProvider) {
    return new SimAPIService_Factory(retrofitSimAPIServiceProvider, apiParamsProvider);
  }
}
