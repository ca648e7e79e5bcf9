/*
 * Supplies a ScalarsConverterFactory by calling the RetrofitModule's
 * provideScalarsConverterFactory on every get(), with no inputs beyond the module itself. The
 * module is checked for null only when assertions are enabled. If the module returns null, get()
 * throws a NullPointerException carrying the message shown instead of returning.
 */
package com.pelvinex.android.network.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitModule_ProvideScalarsConverterFactoryFactory implements Factory<ScalarsConverterFactory> {
    private static boolean assertionsDisabled;
    private final RetrofitModule module;

    static {
        assertionsDisabled = !RetrofitModule_ProvideScalarsConverterFactoryFactory.class.desiredAssertionStatus();
    }

    public RetrofitModule_ProvideScalarsConverterFactoryFactory(final RetrofitModule module) {
        super();
        if (!RetrofitModule_ProvideScalarsConverterFactoryFactory.assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public final ScalarsConverterFactory get() {
        return Preconditions.checkNotNull(this.module.provideScalarsConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScalarsConverterFactory> create(final RetrofitModule retrofitModule) {
        return new RetrofitModule_ProvideScalarsConverterFactoryFactory(retrofitModule);
    }
}
