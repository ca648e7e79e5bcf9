/*
 * Supplies ILoggingServiceAPI to the Dagger graph. Each get() calls
 * module.provideLoggingServiceApi with a Retrofit.Builder taken from builderProvider. The class
 * caches nothing, so each get() runs the module method again.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.logging.ILoggingServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideLoggingServiceApiFactory implements Factory<ILoggingServiceAPI> {
    /**
     * True when assertions are off for this class, in which case the constructor's null checks are
     * skipped.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideLoggingServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideLoggingServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ILoggingServiceAPI get() {
        // A null result from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideLoggingServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ILoggingServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideLoggingServiceApiFactory(module, provider);
    }
}
