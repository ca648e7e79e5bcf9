/*
 * Creates VctcServiceImpl for Dagger: create stores the two providers and each get() builds a new
 * service from one value of each, the API provider first and APIParams second, matching the
 * constructor order.
 */
package com.pelvinex.android.network.services.vctc;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VctcServiceImpl_Factory implements Factory<VctcServiceImpl> {
  private final Provider<IVctcServiceAPI> vctcServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;


  public VctcServiceImpl_Factory(Provider<IVctcServiceAPI> vctcServiceAPIProvider, Provider<APIParams> apiParamsProvider){
    // Null checks apply only with Java assertions enabled; otherwise a null provider surfaces as
    // NullPointerException in get().
    assert vctcServiceAPIProvider != null;
    this.vctcServiceAPIProvider = vctcServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public VctcServiceImpl get(){
      return new VctcServiceImpl(vctcServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<VctcServiceImpl> create(Provider<IVctcServiceAPI> vctcServiceAPIProvider, Provider<APIParams> apiParamsProvider){
      return new VctcServiceImpl_Factory(vctcServiceAPIProvider, apiParamsProvider);
  }
}
