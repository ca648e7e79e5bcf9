/*
 * Supplies IOtpServicesAPI to the Dagger graph. Each get() hands a Retrofit.Builder from
 * builderProvider to module.provideOtpServices. Nothing is kept here, so repeated get() calls run
 * the module method each time.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.oneTimePassword.IOtpServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideOtpServicesFactory implements Factory<IOtpServicesAPI> {
    /**
     * Holds the inverse of desiredAssertionStatus, so the null checks below throw only when
     * assertions are enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideOtpServicesFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideOtpServicesFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IOtpServicesAPI get() {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(this.module.provideOtpServices(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IOtpServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideOtpServicesFactory(module, provider);
    }
}
