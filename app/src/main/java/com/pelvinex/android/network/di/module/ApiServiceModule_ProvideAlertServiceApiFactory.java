/*
 * Dagger factory for IAlertServiceAPI. It stores the module and a Retrofit.Builder provider. Each
 * get() hands the provider's builder to provideAlertServiceApi and rejects a null result, so every
 * call yields a newly built proxy with no caching between calls.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.alerts.IAlertServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideAlertServiceApiFactory implements Factory<IAlertServiceAPI> {
    /**
     * False only when the JVM requests assertions for this class, which is the one case where the
     * constructor's null checks fire.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideAlertServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideAlertServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IAlertServiceAPI get() {
        // A null from the module method triggers NullPointerException with the quoted message. The
        // builder provider itself is called first, on every invocation.
        return Preconditions.checkNotNull(this.module.provideAlertServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator matching the constructor's behaviour.
     */
    public static Factory<IAlertServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideAlertServiceApiFactory(module, provider);
    }
}
