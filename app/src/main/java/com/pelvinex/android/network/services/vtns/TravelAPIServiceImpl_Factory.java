/*
 * Produces TravelAPIServiceImpl for Dagger: create keeps the two providers, and every get() takes
 * one value from the ITravelServicesAPI provider and one from the APIParams provider and builds a
 * new service from them.
 */
package com.pelvinex.android.network.services.vtns;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TravelAPIServiceImpl_Factory implements Factory<TravelAPIServiceImpl> {
  private final Provider<ITravelServicesAPI> travelServicesProvider;

  private final Provider<APIParams> apiParamsProvider;


  public TravelAPIServiceImpl_Factory(Provider<ITravelServicesAPI> travelServicesProvider, Provider<APIParams> apiParamsProvider){
    // Only enforced when Java assertions are enabled; otherwise a null provider fails later with
    // NullPointerException in get().
    assert travelServicesProvider != null;
    this.travelServicesProvider = travelServicesProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public TravelAPIServiceImpl get(){
      return new TravelAPIServiceImpl(travelServicesProvider.get(), apiParamsProvider.get());
  }

  public static Factory<TravelAPIServiceImpl> create(Provider<ITravelServicesAPI> travelServicesProvider, Provider<APIParams> apiParamsProvider){
      return new TravelAPIServiceImpl_Factory(travelServicesProvider, apiParamsProvider);
  }
}
