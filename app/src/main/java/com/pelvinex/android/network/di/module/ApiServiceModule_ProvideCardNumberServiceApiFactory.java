/*
 * Dagger factory for ICardNumberServiceAPI. It keeps the module and a Retrofit.Builder provider.
 * get() passes a builder from the provider to provideCardNumberServiceApi and null-checks the
 * result. There is no caching, so each call gives a new proxy backed by its own Retrofit instance.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.cardnumber.ICardNumberServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideCardNumberServiceApiFactory implements Factory<ICardNumberServiceAPI> {
    /**
     * Caches the inverse of desiredAssertionStatus once, when the class is initialised. The
     * constructor's null checks depend on it.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideCardNumberServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    /**
     * With assertions disabled, nulls pass through and only fail later, inside get().
     */
    public ApiServiceModule_ProvideCardNumberServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ICardNumberServiceAPI get() {
        // Rejects a null proxy with NullPointerException and the quoted message. Otherwise it
        // returns whatever the module built.
        return Preconditions.checkNotNull(this.module.provideCardNumberServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ICardNumberServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideCardNumberServiceApiFactory(module, provider);
    }
}
