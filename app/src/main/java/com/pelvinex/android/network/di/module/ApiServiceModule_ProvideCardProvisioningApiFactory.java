/*
 * Dagger factory for ICardProvisioningAPI that delegates to provideCardProvisioningApi. It stores
 * the module and a Retrofit.Builder provider. Each get() obtains a builder, runs the module method
 * and refuses a null result, so callers receive a new proxy every time rather than a shared one.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.cbp.ICardProvisioningAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideCardProvisioningApiFactory implements Factory<ICardProvisioningAPI> {
    /**
     * True when assertions are disabled, which turns off both constructor null checks.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideCardProvisioningApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideCardProvisioningApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ICardProvisioningAPI get() {
        // Calls the builder provider and the module on every invocation. A null return throws
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideCardProvisioningApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that behaves like the constructor, including the conditional null checks.
     */
    public static Factory<ICardProvisioningAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideCardProvisioningApiFactory(module, provider);
    }
}
