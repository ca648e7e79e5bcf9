/*
 * Builds DirectDepositInformationServiceImpl instances for Dagger from two providers stored at
 * construction: one for the API interface and one for APIParams. create and the constructor
 * produce the same kind of factory. Each get call asks both providers for a value and passes them
 * to a new service, so whether those values are shared depends on the providers.
 */
package com.pelvinex.android.network.services.directdepositinformation;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectDepositInformationServiceImpl_Factory
        implements Factory<DirectDepositInformationServiceImpl> {
    private final Provider<IDirectDepositInformationServiceAPI> directDepositInformationServiceAPIProvider;
    private final Provider<APIParams> apiParamsProvider;

    public DirectDepositInformationServiceImpl_Factory(
            Provider<IDirectDepositInformationServiceAPI> directDepositInformationServiceAPIProvider,
            Provider<APIParams> apiParamsProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // is stored and fails later, when get calls it.
        assert directDepositInformationServiceAPIProvider != null;
        this.directDepositInformationServiceAPIProvider = directDepositInformationServiceAPIProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public DirectDepositInformationServiceImpl get() {
        return new DirectDepositInformationServiceImpl(
                directDepositInformationServiceAPIProvider.get(), apiParamsProvider.get());
    }

    public static Factory<DirectDepositInformationServiceImpl> create(
            Provider<IDirectDepositInformationServiceAPI> directDepositInformationServiceAPIProvider,
            Provider<APIParams> apiParamsProvider) {
        return
                new DirectDepositInformationServiceImpl_Factory(
                        directDepositInformationServiceAPIProvider, apiParamsProvider);
    }
}
