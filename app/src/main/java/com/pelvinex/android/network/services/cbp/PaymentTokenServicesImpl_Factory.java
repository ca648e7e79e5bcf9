/*
 * Dagger Factory for PaymentTokenServicesImpl: it stores providers for IPaymentTokenServicesAPI
 * and APIParams, and every get() builds a new PaymentTokenServicesImpl from their current values.
 * Unlike some factories in this package it offers only create(), with no static helper that builds
 * the service from ready values.
 */
package com.pelvinex.android.network.services.cbp;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentTokenServicesImpl_Factory
    implements Factory<PaymentTokenServicesImpl> {
  private final Provider<IPaymentTokenServicesAPI> paymentTokenServicesAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public PaymentTokenServicesImpl_Factory(
      Provider<IPaymentTokenServicesAPI> paymentTokenServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    assert paymentTokenServicesAPIProvider != null;
    this.paymentTokenServicesAPIProvider = paymentTokenServicesAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public PaymentTokenServicesImpl get() {
    // Each provider is asked again on every get(), so sharing of the API or APIParams depends on
    // how the providers are scoped.
    return new PaymentTokenServicesImpl(
        paymentTokenServicesAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<PaymentTokenServicesImpl> create(
      Provider<IPaymentTokenServicesAPI> paymentTokenServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new PaymentTokenServicesImpl_Factory(paymentTokenServicesAPIProvider, apiParamsProvider);
  }
}
