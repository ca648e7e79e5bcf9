/*
 * Lets Dagger create SplashServiceImpl by taking an ISplashServicesAPI and an APIParams from two
 * providers each time get() is invoked.
 */
package com.pelvinex.android.network.services.splash;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashServiceImpl_Factory implements Factory<SplashServiceImpl> {
  private final Provider<ISplashServicesAPI> splashServicesAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public SplashServiceImpl_Factory(
      Provider<ISplashServicesAPI> splashServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider fails later,
    // in get().
    assert splashServicesAPIProvider != null;
    this.splashServicesAPIProvider = splashServicesAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public SplashServiceImpl get() {
    // No caching is done, so every call returns a distinct SplashServiceImpl.
    return new SplashServiceImpl(splashServicesAPIProvider.get(), apiParamsProvider.get());
  }

  /**
   * Static helper equivalent to calling the constructor.
   */
  public static Factory<SplashServiceImpl> create(
      Provider<ISplashServicesAPI> splashServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new SplashServiceImpl_Factory(splashServicesAPIProvider, apiParamsProvider);
  }
}
