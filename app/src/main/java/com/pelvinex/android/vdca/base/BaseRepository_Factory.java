/*
 * Supplies BaseRepository objects to Dagger by calling the three-argument constructor with values
 * fetched fresh from the network manager, API params and session key manager providers on each
 * get(). No members injector is involved, so the constructor's own setup is all that happens to
 * the new object.
 */
package com.pelvinex.android.vdca.base;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  public BaseRepository_Factory(
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public BaseRepository get() {
    // A new repository per call means setAPIParams runs again against whatever APIParams object
    // the provider returns.
    return new BaseRepository(
        managerProvider.get(), apiParamsProvider.get(), sessionKeyManagerProvider.get());
  }

  public static Factory<BaseRepository> create(
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {
    return new BaseRepository_Factory(
        managerProvider, apiParamsProvider, sessionKeyManagerProvider);
  }

}
