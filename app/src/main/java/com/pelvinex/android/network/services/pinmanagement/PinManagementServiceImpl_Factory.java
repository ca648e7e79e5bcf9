/*
 * Dagger factory that builds a PinManagementServiceImpl on demand. It keeps two providers, and
 * each get() call asks both for a value and passes the API client and APIParams to a new service.
 * Each call returns a new service, while whether the dependencies are shared depends on how those
 * providers are scoped.
 */
package com.pelvinex.android.network.services.pinmanagement;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinManagementServiceImpl_Factory implements Factory<PinManagementServiceImpl> {
    private final Provider<IPinManagementServicesAPI> pinManagementServicesAPIProvider;
    private final Provider<APIParams> apiParamsProvider;

    public PinManagementServiceImpl_Factory(
            Provider<IPinManagementServicesAPI> pinManagementServicesAPIProvider,
            Provider<APIParams> apiParamsProvider) {
        // These null checks run only when the JVM has assertions enabled, so a null provider can
        // otherwise be stored and fail later in get().
        assert pinManagementServicesAPIProvider != null;
        this.pinManagementServicesAPIProvider = pinManagementServicesAPIProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public PinManagementServiceImpl get() {
        return new PinManagementServiceImpl(
                pinManagementServicesAPIProvider.get(), apiParamsProvider.get());
    }

    /**
     * Static entry point that wraps the two providers and returns the result typed as the Factory
     * interface.
     */
    public static Factory<PinManagementServiceImpl> create(
            Provider<IPinManagementServicesAPI> pinManagementServicesAPIProvider,
            Provider<APIParams> apiParamsProvider) {
        return new PinManagementServiceImpl_Factory(
                pinManagementServicesAPIProvider, apiParamsProvider);
    }
}
