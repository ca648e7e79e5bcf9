/*
 * Dagger factory that builds EditCardServiceImpl from a provider of the Retrofit API interface and
 * a provider of APIParams.
 */
package com.pelvinex.android.network.services.editCard;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCardServiceImpl_Factory implements Factory<EditCardServiceImpl> {
    private final Provider<IEditCardServiceAPI> editCardServiceProvider;

    private final Provider<APIParams> apiParamsProvider;

    public EditCardServiceImpl_Factory(
            Provider<IEditCardServiceAPI> editCardServiceProvider,
            Provider<APIParams> apiParamsProvider) {
        // Checked only when assertions are enabled. Otherwise a null provider shows up as a
        // NullPointerException on the first get.
        assert editCardServiceProvider != null;
        this.editCardServiceProvider = editCardServiceProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public EditCardServiceImpl get() {
        // Creates a new service on each call and queries both providers every time.
        return new EditCardServiceImpl(editCardServiceProvider.get(), apiParamsProvider.get());
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static Factory<EditCardServiceImpl> create(
            Provider<IEditCardServiceAPI> editCardServiceProvider,
            Provider<APIParams> apiParamsProvider) {
        return new EditCardServiceImpl_Factory(editCardServiceProvider, apiParamsProvider);
    }
}
