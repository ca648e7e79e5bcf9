/*
 * Dagger factory for IAuthorizationCodeServicesAPI. The constructor records the module and a
 * Retrofit.Builder provider. get() fetches a builder from that provider, runs
 * provideAuthorizationCodeServices on the module, and passes the result through a null check. No
 * result is cached, so every get() makes another Retrofit instance and proxy.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.authorizationCode.IAuthorizationCodeServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAuthorizationCodeServicesFactory implements Factory<IAuthorizationCodeServicesAPI> {
    /**
     * Derived from desiredAssertionStatus. When it is true, the null guards in the constructor are
     * inert.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideAuthorizationCodeServicesFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    /**
     * Null arguments raise AssertionError only if assertions are enabled. Otherwise they are
     * accepted here.
     */
    public ApiServiceModule_ProvideAuthorizationCodeServicesFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IAuthorizationCodeServicesAPI get() {
        // Order matters only in that the builder is obtained before the module method runs. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideAuthorizationCodeServices(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAuthorizationCodeServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideAuthorizationCodeServicesFactory(module, provider);
    }
}
