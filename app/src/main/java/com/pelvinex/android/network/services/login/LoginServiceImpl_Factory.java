/*
 * Builds a LoginServiceImpl for Dagger from a provider of the Retrofit login API and a provider of
 * APIParams. Each get() constructs a new instance from whatever the providers return at that
 * moment.
 */
package com.pelvinex.android.network.services.login;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginServiceImpl_Factory implements Factory<LoginServiceImpl> {
  private final Provider<ILoginServicesAPI> loginServiceApiProvider;

  private final Provider<APIParams> apiParamsProvider;

  public LoginServiceImpl_Factory(
      Provider<ILoginServicesAPI> loginServiceApiProvider, Provider<APIParams> apiParamsProvider) {
    // The null checks use assert, so they run only when the JVM has assertions enabled.
    assert loginServiceApiProvider != null;
    this.loginServiceApiProvider = loginServiceApiProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public LoginServiceImpl get() {
    // The constructor argument order must match LoginServiceImpl's constructor: API first, then
    // APIParams.
    return new LoginServiceImpl(loginServiceApiProvider.get(), apiParamsProvider.get());
  }

  public static Factory<LoginServiceImpl> create(
      Provider<ILoginServicesAPI> loginServiceApiProvider, Provider<APIParams> apiParamsProvider) {
    return new LoginServiceImpl_Factory(loginServiceApiProvider, apiParamsProvider);
  }
}
