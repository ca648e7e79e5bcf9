/*
 * Dagger factory for ProfileServicesImpl that stores the profile API and APIParams providers. Each
 * get() call asks both for a value and constructs a new service from them.
 */
package com.pelvinex.android.network.services.profile;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileServicesImpl_Factory implements Factory<ProfileServicesImpl> {
    private final Provider<IProfileServiceAPI> profileServiceApiProvider;
    private final Provider<APIParams> apiParamsProvider;

    public ProfileServicesImpl_Factory(
            Provider<IProfileServiceAPI> profileServiceApiProvider,
            Provider<APIParams> apiParamsProvider) {
        // Runs only with assertions enabled.
        assert profileServiceApiProvider != null;
        this.profileServiceApiProvider = profileServiceApiProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public ProfileServicesImpl get() {
        return new ProfileServicesImpl(
                profileServiceApiProvider.get(), apiParamsProvider.get());
    }

    /**
     * Static counterpart to the constructor that returns the factory typed as the Factory
     * interface.
     */
    public static Factory<ProfileServicesImpl> create(
            Provider<IProfileServiceAPI> profileServiceApiProvider,
            Provider<APIParams> apiParamsProvider) {
        return new ProfileServicesImpl_Factory(profileServiceApiProvider, apiParamsProvider);
    }
}
