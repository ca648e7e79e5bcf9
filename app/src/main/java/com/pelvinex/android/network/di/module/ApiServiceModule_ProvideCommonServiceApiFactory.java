/*
 * Supplies ICommonServiceAPI to the Dagger graph by handing a Retrofit.Builder from
 * builderProvider to module.provideCommonServiceApi on each get(). The class keeps no result, so
 * every get() calls the module method anew.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.common.ICommonServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideCommonServiceApiFactory implements Factory<ICommonServiceAPI> {
    /**
     * True when assertions are off for this class; in that case a null module or provider passes
     * the constructor checks.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideCommonServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideCommonServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ICommonServiceAPI get() {
        // A null result from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideCommonServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ICommonServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideCommonServiceApiFactory(module, provider);
    }
}
