/*
 * Dagger factory for DMSServiceImpl that keeps providers for the DMS API and APIParams. On every
 * get it builds a new service from whatever the providers return at that moment.
 */
package com.pelvinex.android.network.services.dms;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DMSServiceImpl_Factory implements Factory<DMSServiceImpl> {
    private final Provider<IDMSServiceAPI> dmsServiceAPIProvider;
    private final Provider<APIParams> apiParamsProvider;

    public DMSServiceImpl_Factory(
            Provider<IDMSServiceAPI> dmsServiceAPIProvider,
            Provider<APIParams> apiParamsProvider) {
        assert dmsServiceAPIProvider != null;
        this.dmsServiceAPIProvider = dmsServiceAPIProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public DMSServiceImpl get() {
        // Argument order follows the service constructor: the API first, then the request
        // parameters.
        return new DMSServiceImpl(dmsServiceAPIProvider.get(), apiParamsProvider.get());
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static Factory<DMSServiceImpl> create(
            Provider<IDMSServiceAPI> dmsServiceAPIProvider, Provider<APIParams> apiParamsProvider) {
        return new DMSServiceImpl_Factory(dmsServiceAPIProvider, apiParamsProvider);
    }
}
