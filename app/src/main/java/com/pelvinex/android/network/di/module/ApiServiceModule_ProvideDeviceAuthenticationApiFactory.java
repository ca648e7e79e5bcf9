/*
 * Supplies ILoginServicesAPI to the Dagger graph. Each get() calls
 * module.provideDeviceAuthenticationApi with a Retrofit.Builder taken from builderProvider.
 * Nothing is stored here, so every get() calls the module method again.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.login.ILoginServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideDeviceAuthenticationApiFactory implements Factory<ILoginServicesAPI> {
    /**
     * The inverse of desiredAssertionStatus, so the constructor's null checks throw only when
     * assertions are enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideDeviceAuthenticationApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideDeviceAuthenticationApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final ILoginServicesAPI get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideDeviceAuthenticationApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ILoginServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideDeviceAuthenticationApiFactory(module, provider);
    }
}
