/*
 * Supplies IEditCardServiceAPI to the Dagger graph. Each get() hands a Retrofit.Builder from
 * builderProvider to module.provideEditCardServiceApi. This class keeps no instance, so every
 * get() calls the module method anew.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.editCard.IEditCardServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideEditCardServiceApiFactory implements Factory<IEditCardServiceAPI> {
    /**
     * True when assertions are disabled for this class, which makes the constructor's null checks
     * do nothing.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideEditCardServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideEditCardServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IEditCardServiceAPI get() {
        // A null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideEditCardServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IEditCardServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideEditCardServiceApiFactory(module, provider);
    }
}
