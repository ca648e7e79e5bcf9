/*
 * Supplies ICustomFeatureServiceAPI to the Dagger graph. Each get() fetches a Retrofit.Builder
 * from builderProvider and passes it to module.provideCustomFeatureServiceAPI. No instance is
 * cached here, so repeated get() calls invoke that module method each time.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.customfeature.ICustomFeatureServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideCustomFeatureServiceAPIFactory implements Factory<ICustomFeatureServiceAPI> {
    /**
     * Derived from desiredAssertionStatus, so the AssertionError checks below run only when
     * assertions are enabled for this class.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideCustomFeatureServiceAPIFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideCustomFeatureServiceAPIFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ICustomFeatureServiceAPI get() {
        // checkNotNull rejects a null from the module by throwing NullPointerException with this
        // message.
        return Preconditions.checkNotNull(this.module.provideCustomFeatureServiceAPI(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ICustomFeatureServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideCustomFeatureServiceAPIFactory(module, provider);
    }
}
