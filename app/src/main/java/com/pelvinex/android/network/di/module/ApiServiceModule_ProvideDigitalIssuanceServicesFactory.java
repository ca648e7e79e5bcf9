/*
 * Supplies IDigitalIssuanceServiceAPI to the Dagger graph. Each get() hands a Retrofit.Builder
 * from builderProvider to module.provideDigitalIssuanceServices. The class caches nothing, so
 * every get() invokes that method again.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.di.IDigitalIssuanceServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideDigitalIssuanceServicesFactory implements Factory<IDigitalIssuanceServiceAPI> {
    /**
     * Set from the inverse of desiredAssertionStatus; the constructor's AssertionError checks fire
     * only when assertions are enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideDigitalIssuanceServicesFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideDigitalIssuanceServicesFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
        // With assertions off, a null module gets past this check and only fails later, when get()
        // dereferences it.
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
    public final IDigitalIssuanceServiceAPI get() {
        // A null from the module is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideDigitalIssuanceServices(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IDigitalIssuanceServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideDigitalIssuanceServicesFactory(module, provider);
    }
}
