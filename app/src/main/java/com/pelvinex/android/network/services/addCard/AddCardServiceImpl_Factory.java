/*
 * Builds a new AddCardServiceImpl on every get(), taking the IAddCardServiceAPI and APIParams from
 * their providers at that moment and not at construction. The constructor rejects null providers
 * only when assertions are enabled for this class. The static create method is a plain shortcut to
 * the constructor.
 */
package com.pelvinex.android.network.services.addCard;

import com.pelvinex.android.network.core.APIParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCardServiceImpl_Factory implements Factory<AddCardServiceImpl> {
    private static boolean assertionsDisabled;
    private final Provider<IAddCardServiceAPI> addCardServicesProvider;
    private final Provider<APIParams> apiParamsProvider;

    static {
        assertionsDisabled = !AddCardServiceImpl_Factory.class.desiredAssertionStatus();
    }

    public AddCardServiceImpl_Factory(final Provider<IAddCardServiceAPI> addCardServicesProvider, final Provider<APIParams> apiParamsProvider) {
        super();
        if (!AddCardServiceImpl_Factory.assertionsDisabled && addCardServicesProvider == null) {
            throw new AssertionError();
        }
        this.addCardServicesProvider = addCardServicesProvider;
        if (!AddCardServiceImpl_Factory.assertionsDisabled && apiParamsProvider == null) {
            throw new AssertionError();
        }
        this.apiParamsProvider = apiParamsProvider;
    }

    @Override
    public final AddCardServiceImpl get() {
        // The API is fetched before APIParams, matching the constructor's parameter order.
        return new AddCardServiceImpl(this.addCardServicesProvider.get(), this.apiParamsProvider.get());
    }

    public static Factory<AddCardServiceImpl> create(final Provider<IAddCardServiceAPI> provider, final Provider<APIParams> provider2) {
        return new AddCardServiceImpl_Factory(provider, provider2);
    }
}
