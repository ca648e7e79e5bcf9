/*
 * Supplies a Retrofit.Builder by pulling an OkHttpClient, a GsonConverterFactory and a
 * ScalarsConverterFactory from their providers and handing all three to the RetrofitModule's
 * provideRetrofitBuilder method. The constructor only stores the module and providers. Nothing is
 * resolved until get() runs, so each get() call looks up all three inputs again and calls the
 * module again. A null result from the module is rejected instead of being returned.
 */
package com.pelvinex.android.network.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    /**
     * Holds the inverse of the class's desired assertion status and is set once in the static
     * block; the constructor's null checks run only when it is false.
     */
    private static boolean assertionsDisabled;
    private final RetrofitModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;

    static {
        assertionsDisabled = !RetrofitModule_ProvideRetrofitBuilderFactory.class.desiredAssertionStatus();
    }

    public RetrofitModule_ProvideRetrofitBuilderFactory(final RetrofitModule module, final Provider<OkHttpClient> okHttpClientProvider, final Provider<GsonConverterFactory> gsonConverterFactoryProvider, final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider) {
        super();
        // With assertions off this check is skipped, so a null argument is stored and only fails
        // later, when get() dereferences it.
        if (!RetrofitModule_ProvideRetrofitBuilderFactory.assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!RetrofitModule_ProvideRetrofitBuilderFactory.assertionsDisabled && okHttpClientProvider == null) {
            throw new AssertionError();
        }
        this.okHttpClientProvider = okHttpClientProvider;
        if (!RetrofitModule_ProvideRetrofitBuilderFactory.assertionsDisabled && gsonConverterFactoryProvider == null) {
            throw new AssertionError();
        }
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
        if (!RetrofitModule_ProvideRetrofitBuilderFactory.assertionsDisabled && scalarsConverterFactoryProvider == null) {
            throw new AssertionError();
        }
        this.scalarsConverterFactoryProvider = scalarsConverterFactoryProvider;
    }

    @Override
    public final Retrofit.Builder get() {
        // Inputs are fetched in argument order: client, then Gson factory, then scalars factory. A
        // provider that throws stops the chain before the module is called.
        return Preconditions.checkNotNull(this.module.provideRetrofitBuilder(this.okHttpClientProvider.get(), this.gsonConverterFactoryProvider.get(), this.scalarsConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit.Builder> create(final RetrofitModule retrofitModule, final Provider<OkHttpClient> provider, final Provider<GsonConverterFactory> provider2, final Provider<ScalarsConverterFactory> provider3) {
        return new RetrofitModule_ProvideRetrofitBuilderFactory(retrofitModule, provider, provider2, provider3);
    }
}
