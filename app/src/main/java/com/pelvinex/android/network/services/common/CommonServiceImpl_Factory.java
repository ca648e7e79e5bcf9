/*
 * Dagger factory that builds a CommonServiceImpl from two providers. get() asks the API provider
 * and then the APIParams provider, passes both to the constructor, and returns a new instance on
 * each call with no caching of its own.
 */
package com.pelvinex.android.network.services.common;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonServiceImpl_Factory implements Factory<CommonServiceImpl> {
  private final Provider<ICommonServiceAPI> commonServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public CommonServiceImpl_Factory(
      Provider<ICommonServiceAPI> commonServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled
    // for the process.
    assert commonServiceAPIProvider != null;
    this.commonServiceAPIProvider = commonServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public CommonServiceImpl get() {
    return new CommonServiceImpl(
        commonServiceAPIProvider.get(),
        apiParamsProvider.get());
  }

  public static Factory<CommonServiceImpl> create(
      Provider<ICommonServiceAPI> commonServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new CommonServiceImpl_Factory(commonServiceAPIProvider, apiParamsProvider);
  }
}
