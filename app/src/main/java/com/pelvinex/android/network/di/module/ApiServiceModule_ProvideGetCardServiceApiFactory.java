/*
 * Supplies IGetCardServiceAPI to the Dagger graph. Each get() passes a Retrofit.Builder from
 * builderProvider to module.provideGetCardServiceApi. Nothing is cached here, so every get()
 * invokes the module method.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.getCard.IGetCardServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideGetCardServiceApiFactory implements Factory<IGetCardServiceAPI> {
    /**
     * The inverse of the desired assertion status, so the constructor's null checks throw only
     * with assertions on.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideGetCardServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideGetCardServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IGetCardServiceAPI get() {
        // checkNotNull rejects a null from the module with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(this.module.provideGetCardServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IGetCardServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideGetCardServiceApiFactory(module, provider);
    }
}
