/*
 * Supplies IDMSServiceAPI to the Dagger graph. Each get() calls module.provideDmsServices with a
 * Retrofit.Builder from builderProvider. Nothing is cached, so the module method runs on every
 * get().
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.dms.IDMSServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideDmsServicesFactory implements Factory<IDMSServiceAPI> {
    /**
     * The inverse of desiredAssertionStatus; the constructor's null checks throw only when
     * assertions are enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideDmsServicesFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideDmsServicesFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IDMSServiceAPI get() {
        // checkNotNull turns a null module result into a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideDmsServices(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IDMSServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideDmsServicesFactory(module, provider);
    }
}
