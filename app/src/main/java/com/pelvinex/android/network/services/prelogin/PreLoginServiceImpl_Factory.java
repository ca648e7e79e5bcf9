/*
 * Dagger factory for PreLoginServiceImpl: each get() call asks the stored providers for the
 * Retrofit API and APIParams and builds a new instance. The public static proxy builds an instance
 * from dependencies that are already resolved, which gives code outside the package a way past the
 * package-private constructor.
 */
package com.pelvinex.android.network.services.prelogin;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreLoginServiceImpl_Factory implements Factory<PreLoginServiceImpl> {
    private final Provider<IPreLoginServiceAPI> preloginServiceProvider;
    private final Provider<APIParams> apiParamsProvider;

    public PreLoginServiceImpl_Factory(
            Provider<IPreLoginServiceAPI> preloginServiceProvider,
            Provider<APIParams> apiParamsProvider) {
        // Checked only when assertions are enabled; otherwise a null provider surfaces in get().
        assert preloginServiceProvider != null;
        this.preloginServiceProvider = preloginServiceProvider;
        assert apiParamsProvider != null;
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public PreLoginServiceImpl get() {
        return new PreLoginServiceImpl(preloginServiceProvider.get(), apiParamsProvider.get());
    }

    /**
     * Wraps the providers without resolving them; nothing is fetched until get() is called.
     */
    public static Factory<PreLoginServiceImpl> create(
            Provider<IPreLoginServiceAPI> preloginServiceProvider,
            Provider<APIParams> apiParamsProvider) {
        return new PreLoginServiceImpl_Factory(preloginServiceProvider, apiParamsProvider);
    }

    /**
     * Proxies {@link PreLoginServiceImpl#PreLoginServiceImpl(IPreLoginServiceAPI, APIParams)}.
     */
    public static PreLoginServiceImpl newPreLoginServiceImpl(IPreLoginServiceAPI prelogin,
                                                             APIParams apiParams) {
        return new PreLoginServiceImpl(prelogin, apiParams);
    }
}
