/*
 * Dagger factory for PushPaymentsAPIServiceImpl. It stores providers for the Retrofit push
 * payments API and APIParams. Each get() resolves both and calls the public injected constructor,
 * so every call returns a new service.
 */
package com.pelvinex.android.network.services.pushpayments;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushPaymentsAPIServiceImpl_Factory implements Factory<PushPaymentsAPIServiceImpl> {
    private final Provider<IPushPaymentsServicesAPI> pushPaymentsServicesAPIProvider;
    private final Provider<APIParams> apiParamsProvider;

    public PushPaymentsAPIServiceImpl_Factory(
            Provider<IPushPaymentsServicesAPI> pushPaymentsServicesAPIProvider,
            Provider<APIParams> apiParamsProvider) {
        // Checked only when the JVM runs with assertions enabled.
        assert pushPaymentsServicesAPIProvider != null;
        this.pushPaymentsServicesAPIProvider = pushPaymentsServicesAPIProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public PushPaymentsAPIServiceImpl get() {
        return new PushPaymentsAPIServiceImpl(
                pushPaymentsServicesAPIProvider.get(), apiParamsProvider.get());
    }

    /**
     * Static entry point that wraps the two providers and returns the factory typed as the Factory
     * interface.
     */
    public static Factory<PushPaymentsAPIServiceImpl> create(
            Provider<IPushPaymentsServicesAPI> pushPaymentsServicesAPIProvider,
            Provider<APIParams> apiParamsProvider) {
        return new PushPaymentsAPIServiceImpl_Factory(
                pushPaymentsServicesAPIProvider, apiParamsProvider);
    }
}
