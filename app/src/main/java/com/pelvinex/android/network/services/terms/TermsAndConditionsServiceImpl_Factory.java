/*
 * Provides TermsAndConditionsServiceImpl objects to Dagger, pairing an ITermsServicesAPI with an
 * APIParams drawn from the stored providers on each get().
 */
package com.pelvinex.android.network.services.terms;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsAndConditionsServiceImpl_Factory implements Factory<TermsAndConditionsServiceImpl> {
  private final Provider<ITermsServicesAPI> termsServicesAPIProvider;

  private final Provider<APIParams> apiParamsProvider;

  public TermsAndConditionsServiceImpl_Factory(
      Provider<ITermsServicesAPI> termsServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    // These assert statements are skipped unless assertions are enabled, so null providers are not
    // reliably rejected at construction.
    assert termsServicesAPIProvider != null;
    this.termsServicesAPIProvider = termsServicesAPIProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public TermsAndConditionsServiceImpl get() {
    // A new service is created per call, and each provider is asked for its value once per call,
    // the API provider first.
    return new TermsAndConditionsServiceImpl(termsServicesAPIProvider.get(), apiParamsProvider.get());
  }

  public static Factory<TermsAndConditionsServiceImpl> create(
      Provider<ITermsServicesAPI> termsServicesAPIProvider,
      Provider<APIParams> apiParamsProvider) {
    return new TermsAndConditionsServiceImpl_Factory(termsServicesAPIProvider, apiParamsProvider);
  }
}
