/*
 * Produces a fresh AggregateServiceImpl on each get(), passing it the IAggregateServiceAPI and
 * APIParams taken from the providers the constructor stored. The providers are only stored up
 * front, and nothing is resolved until get() is called.
 */
package com.pelvinex.android.network.services.aggregate;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AggregateServiceImpl_Factory implements Factory<AggregateServiceImpl> {
    private static boolean assertionsDisabled;
    private final Provider<IAggregateServiceAPI> aggregateServiceProvider;
    private final Provider<APIParams> apiParamsProvider;

    static {
        // XOR with true flips the boolean, so this is the same negation of desiredAssertionStatus
        // used in the other factories: the flag is true when assertions are off for this class.
        AggregateServiceImpl_Factory.assertionsDisabled = (AggregateServiceImpl_Factory.class.desiredAssertionStatus() ^ true);
    }

    public AggregateServiceImpl_Factory(final Provider<IAggregateServiceAPI> aggregateServiceProvider, final Provider<APIParams> apiParamsProvider) {
        super();
        if (!AggregateServiceImpl_Factory.assertionsDisabled && aggregateServiceProvider == null) {
            throw new AssertionError();
        }
        this.aggregateServiceProvider = aggregateServiceProvider;
        if (!AggregateServiceImpl_Factory.assertionsDisabled && apiParamsProvider == null) {
            throw new AssertionError();
        }
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public final AggregateServiceImpl get() {
        // If a provider was null and assertions were off, this line is where the
        // NullPointerException appears.
        return new AggregateServiceImpl(this.aggregateServiceProvider.get(), this.apiParamsProvider.get());
    }

    public static Factory<AggregateServiceImpl> create(final Provider<IAggregateServiceAPI> provider, final Provider<APIParams> provider2) {
        return new AggregateServiceImpl_Factory(provider, provider2);
    }
}
