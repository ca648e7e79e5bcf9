/*
 * Builds a new AdditionalAuthorizationServiceImpl on each get() from an
 * IAdditionalAuthorizationServicesAPI and an APIParams, both fetched from their providers at that
 * moment. The constructor only stores the providers, so resolution waits until get(). Whether
 * repeated calls share underlying instances depends on how those providers are scoped. create() is
 * a static shortcut to the constructor.
 */
package com.pelvinex.android.network.services.additionalAuthorization;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdditionalAuthorizationServiceImpl_Factory implements Factory<AdditionalAuthorizationServiceImpl> {
    /**
     * Set from desiredAssertionStatus in the static block; when true, the constructor's null
     * checks are skipped.
     */
    private static boolean assertionsDisabled;
    private final Provider<IAdditionalAuthorizationServicesAPI> additionalAuthorizationServicesAPIProvider;
    private final Provider<APIParams> apiParamsProvider;

    static {
        assertionsDisabled = !AdditionalAuthorizationServiceImpl_Factory.class.desiredAssertionStatus();
    }

    public AdditionalAuthorizationServiceImpl_Factory(final Provider<IAdditionalAuthorizationServicesAPI> additionalAuthorizationServicesAPIProvider, final Provider<APIParams> apiParamsProvider) {
        super();
        // A failed check throws an AssertionError with no message, so only the stack trace shows
        // which provider was null.
        if (!AdditionalAuthorizationServiceImpl_Factory.assertionsDisabled && additionalAuthorizationServicesAPIProvider == null) {
            throw new AssertionError();
        }
        this.additionalAuthorizationServicesAPIProvider = additionalAuthorizationServicesAPIProvider;
        if (!AdditionalAuthorizationServiceImpl_Factory.assertionsDisabled && apiParamsProvider == null) {
            throw new AssertionError();
        }
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public final AdditionalAuthorizationServiceImpl get() {
        return new AdditionalAuthorizationServiceImpl(this.additionalAuthorizationServicesAPIProvider.get(), this.apiParamsProvider.get());
    }

    public static Factory<AdditionalAuthorizationServiceImpl> create(final Provider<IAdditionalAuthorizationServicesAPI> provider, final Provider<APIParams> provider2) {
        return new AdditionalAuthorizationServiceImpl_Factory(provider, provider2);
    }
}
