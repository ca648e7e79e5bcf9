/*
 * Supplies IPasscodeServicesAPI on demand: get() takes a fresh Retrofit.Builder from
 * builderProvider on every call and passes it to ApiServiceModule.providePasscodeServices, so each
 * call builds through the module again unless the module or component shares the result.
 */
package com.pelvinex.android.network.di.module;

import com.pelvinex.android.network.services.cbp.IPasscodeServicesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvidePasscodeServicesFactory implements Factory<IPasscodeServicesAPI> {
    private static boolean assertionsDisabled = !ApiServiceModule_ProvidePasscodeServicesFactory.class.desiredAssertionStatus();
    private final ApiServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;

    public ApiServiceModule_ProvidePasscodeServicesFactory(ApiServiceModule module, Provider<Retrofit.Builder> builderProvider) {
        // With assertions disabled, a null module or provider is stored as is and only fails
        // later, in get().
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
    public final IPasscodeServicesAPI get() {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so no null API is injected.
        return Preconditions.checkNotNull(this.module.providePasscodeServices(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPasscodeServicesAPI> create(ApiServiceModule module, Provider<Retrofit.Builder> provider) {
        return new ApiServiceModule_ProvidePasscodeServicesFactory(module, provider);
    }
}
