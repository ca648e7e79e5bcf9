/*
 * Supplies IOtvcServicesAPI to Dagger on request: each get() asks builderProvider for a
 * Retrofit.Builder, hands it to ApiServiceModule.provideOtvcServiceApi and rejects a null result.
 * The module and the builder provider are fixed at construction, and create is the static way to
 * wire them.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.otvc.IOtvcServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideOtvcServiceApiFactory implements Factory<IOtvcServicesAPI> {
    /**
     * True when assertions are off for this class, so the constructor's null checks run only when
     * assertions are enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideOtvcServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideOtvcServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IOtvcServicesAPI get() {
        return Preconditions.checkNotNull(this.module.provideOtvcServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IOtvcServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideOtvcServiceApiFactory(module, provider);
    }
}
