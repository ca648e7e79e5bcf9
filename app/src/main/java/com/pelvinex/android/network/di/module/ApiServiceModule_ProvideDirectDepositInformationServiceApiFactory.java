/*
 * Supplies IDirectDepositInformationServiceAPI to the Dagger graph. Each get() passes a
 * Retrofit.Builder from builderProvider to module.provideDirectDepositInformationServiceApi. No
 * result is cached here, so repeated get() calls run the module method each time.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.directdepositinformation.IDirectDepositInformationServiceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideDirectDepositInformationServiceApiFactory implements Factory<IDirectDepositInformationServiceAPI> {
    /**
     * Holds the inverse of the class's desired assertion status, so the null checks below throw
     * only with assertions enabled.
     */
    private static boolean assertionsDisabled = !ApiServiceModule_ProvideDirectDepositInformationServiceApiFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvideDirectDepositInformationServiceApiFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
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
    public final IDirectDepositInformationServiceAPI get() {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(this.module.provideDirectDepositInformationServiceApi(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IDirectDepositInformationServiceAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvideDirectDepositInformationServiceApiFactory(module, provider);
    }
}
