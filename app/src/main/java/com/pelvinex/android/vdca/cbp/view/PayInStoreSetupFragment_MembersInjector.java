/*
 * Supplies PayInStoreSetupFragment with its view model: each call to injectMembers calls get on
 * the provider and writes the result straight into the package-visible viewModel field. The static
 * injectViewModel does the same for a given instance, without the null check, and create simply
 * wraps the constructor.
 */
package com.pelvinex.android.vdca.cbp.view;

import com.pelvinex.android.vdca.cbp.viewmodel.PayInStoreSetupViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInStoreSetupFragment_MembersInjector
        implements MembersInjector<PayInStoreSetupFragment> {
    private final Provider<PayInStoreSetupViewModel> viewModelProvider;

    public PayInStoreSetupFragment_MembersInjector(Provider<PayInStoreSetupViewModel> viewModelProvider) {
        // The assert only runs when Java assertions are enabled; otherwise a null provider is
        // stored as given.
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<PayInStoreSetupFragment> create(
            Provider<PayInStoreSetupViewModel> viewModelProvider) {
        return new PayInStoreSetupFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(PayInStoreSetupFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewModel = viewModelProvider.get();
    }

    public static void injectViewModel(
            PayInStoreSetupFragment instance, Provider<PayInStoreSetupViewModel> viewModelProvider) {
        instance.viewModel = viewModelProvider.get();
    }
}
