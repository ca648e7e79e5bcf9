/*
 * Supplies AuthorizationCodeServiceImpl instances from a provider of IAuthorizationCodeServicesAPI
 * and a provider of APIParams; create builds the factory and get builds one service per call.
 */
package com.pelvinex.android.network.services.authorizationCode;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationCodeServiceImpl_Factory implements Factory<AuthorizationCodeServiceImpl> {
  private final Provider<IAuthorizationCodeServicesAPI> authCodeServiceAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public AuthorizationCodeServiceImpl_Factory(
      Provider<IAuthorizationCodeServicesAPI> authCodeServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // The asserts are checked only with Java assertions enabled, so otherwise a null provider is
    // accepted here and surfaces as a NullPointerException when get runs.
    assert authCodeServiceAPIProvider != null;
    this.authCodeServiceAPIProvider = authCodeServiceAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public AuthorizationCodeServiceImpl get() {
    // Both providers are asked for a value on every get.
    return new AuthorizationCodeServiceImpl(
        authCodeServiceAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<AuthorizationCodeServiceImpl> create(
      Provider<IAuthorizationCodeServicesAPI> authCodeServiceAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new AuthorizationCodeServiceImpl_Factory(authCodeServiceAPIProvider, apiParamsProvider);
  }
}
