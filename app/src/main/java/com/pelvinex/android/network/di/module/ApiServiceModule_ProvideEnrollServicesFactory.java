/*
 * Supplies IEnrollServicesAPI to the Dagger graph. Each get() calls module.provideEnrollServices
 * with a Retrofit.Builder from builderProvider. No result is stored, so repeated get() calls run
 * that method again.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.enroll.IEnrollServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideEnrollServicesFactory implements Factory<IEnrollServicesAPI> {
    /**
     * Derived from desiredAssertionStatus, so the AssertionError checks run only when assertions
     * are enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideEnrollServicesFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideEnrollServicesFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IEnrollServicesAPI get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(this.module.provideEnrollServices(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IEnrollServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideEnrollServicesFactory(module, provider);
    }
}
