/*
 * Supplies ISplashServicesAPI to the Dagger graph. Each get() calls
 * module.provideDeviceNonAuthenticationApi with a Retrofit.Builder from builderProvider. No result
 * is kept, so the module method runs on every get().
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.splash.ISplashServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideDeviceNonAuthenticationApiFactory implements Factory<ISplashServicesAPI> {
    /**
     * With assertions disabled this is true, and the null checks in the constructor are skipped.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideDeviceNonAuthenticationApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideDeviceNonAuthenticationApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ISplashServicesAPI get() {
        // checkNotNull turns a null from the module into a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideDeviceNonAuthenticationApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISplashServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideDeviceNonAuthenticationApiFactory(module, provider);
    }
}
