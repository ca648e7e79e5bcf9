/*
 * Builds an OtpServicesImpl for Dagger from a provider of the Retrofit one-time-password API and a
 * provider of APIParams. Each get() constructs a new instance from the current provider results.
 */
package com.pelvinex.android.network.services.oneTimePassword;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpServicesImpl_Factory implements Factory<OtpServicesImpl> {
  private final Provider<IOtpServicesAPI> otpServicesAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public OtpServicesImpl_Factory(
      Provider<IOtpServicesAPI> otpServicesAPIProvider, Provider<APIParams> apiParamsProvider) {
    // The null checks use assert, so they run only when the JVM has assertions enabled.
    assert otpServicesAPIProvider != null;
    this.otpServicesAPIProvider = otpServicesAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public OtpServicesImpl get() {
    // The argument order follows OtpServicesImpl's constructor: API first, then APIParams.
    return new OtpServicesImpl(otpServicesAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<OtpServicesImpl> create(
      Provider<IOtpServicesAPI> otpServicesAPIProvider, Provider<APIParams> apiParamsProvider) {
    return new OtpServicesImpl_Factory(otpServicesAPIProvider, apiParamsProvider);
  }
}
