/*
 * Dagger factory for IAdditionalAuthorizationServicesAPI. It keeps the module and a
 * Retrofit.Builder provider, and on each get() it passes a fresh builder to
 * provideAdditionalAuthorizationServices, then checks that the result is not null. No instance is
 * cached, so repeated calls return distinct proxies.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.additionalAuthorization.IAdditionalAuthorizationServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAdditionalAuthorizationServicesFactory implements Factory<IAdditionalAuthorizationServicesAPI> {
    /**
     * Taken from the class's desired assertion status. When assertions are off, the AssertionError
     * branches below can never run.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideAdditionalAuthorizationServicesFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    /**
     * Arguments are only checked for null when assertions are enabled for this class.
     */
    public ApiServiceModule_ProvideAdditionalAuthorizationServicesFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsDisabled && builderProvider == null) {
            throw new AssertionError();
        }
        this.builderProvider = builderProvider;
    }

    @Override
    public final IAdditionalAuthorizationServicesAPI get() {
        // Checks the builder provider first, then the module call. A null return raises
        // NullPointerException with the quoted message.
        return Preconditions.checkNotNull(this.module.provideAdditionalAuthorizationServices(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAdditionalAuthorizationServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideAdditionalAuthorizationServicesFactory(module, provider);
    }
}
