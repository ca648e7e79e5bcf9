/*
 * Hands Dagger a GsonConverterFactory taken from RetrofitModule: the module is fixed at
 * construction, create wraps the constructor, and get() delegates to provideGsonConverterFactory
 * each time it is called.
 */
package com.pelvinex.android.network.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls RetrofitModule.provideGsonConverterFactory on each get(), so any sharing of one
 * instance depends on the module or component, not on this factory.
 */
public final class RetrofitModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
    /**
     * Set once in the static block; true when assertions are off for this class, in which case the
     * constructor's null check is skipped.
     */
    private static boolean assertionsDisabled;
    private final RetrofitModule module;

    static {
        assertionsDisabled = !RetrofitModule_ProvideGsonConverterFactoryFactory.class.desiredAssertionStatus();
    }

    public RetrofitModule_ProvideGsonConverterFactoryFactory(final RetrofitModule module) {
        super();
        // Only reached with assertions enabled; otherwise a null module surfaces as
        // NullPointerException on the first get().
        if (!RetrofitModule_ProvideGsonConverterFactoryFactory.assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public final GsonConverterFactory get() {
        // A null return from the module throws NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNull(this.module.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonConverterFactory> create(final RetrofitModule retrofitModule) {
        return new RetrofitModule_ProvideGsonConverterFactoryFactory(retrofitModule);
    }
}
