/*
 * Dagger Factory for PasscodeServicesImpl, holding providers for IPasscodeServicesAPI and
 * APIParams; each get() draws from both and constructs a new PasscodeServicesImpl. create() is the
 * static entry point that wraps two providers into this factory.
 */
package com.pelvinex.android.network.services.cbp;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeServicesImpl_Factory
    implements Factory<PasscodeServicesImpl> {
  private final Provider<IPasscodeServicesAPI> passcodeServicesApiProvider;

  private final Provider<APIParams> apiParamsProvider;

  public PasscodeServicesImpl_Factory(
      Provider<IPasscodeServicesAPI> passcodeServicesApiProvider,
      Provider<APIParams> apiParamsProvider) {
    // With assertions disabled these checks do nothing and a null provider is kept as is.
    assert passcodeServicesApiProvider != null;
    this.passcodeServicesApiProvider = passcodeServicesApiProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public PasscodeServicesImpl get() {
    return new PasscodeServicesImpl(
        passcodeServicesApiProvider.get(), apiParamsProvider.get());
  }

  public static Factory<PasscodeServicesImpl> create(
      Provider<IPasscodeServicesAPI> passcodeServicesApiProvider,
      Provider<APIParams> apiParamsProvider) {
    return new PasscodeServicesImpl_Factory(passcodeServicesApiProvider, apiParamsProvider);
  }
}
