/*
 * Supplies ICardlessAtmServiceAPI to the Dagger graph. On every get() it passes a Retrofit.Builder
 * from builderProvider to module.provideCardlessAtmApi. Nothing is cached in this class, so
 * repeated get() calls run the module method again each time.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.cardlessatm.ICardlessAtmServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideCardlessAtmApiFactory implements Factory<ICardlessAtmServiceAPI> {
    /**
     * Holds the inverse of the class's desired assertion status, so the constructor's null checks
     * throw only when assertions are enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideCardlessAtmApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideCardlessAtmApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ICardlessAtmServiceAPI get() {
        // checkNotNull turns a null returned by the module into a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(this.module.provideCardlessAtmApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ICardlessAtmServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideCardlessAtmApiFactory(module, provider);
    }
}
