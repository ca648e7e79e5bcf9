/*
 * Fills the passcode fragment's injected view model field from a provider. It can do this through
 * an injector instance that is built once and then reused, or through a static helper. Each
 * injection calls the provider's get exactly once.
 */
package com.pelvinex.android.vmcp.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPasscodeFragment_MembersInjector implements MembersInjector<VerifyPasscodeFragment> {
    private final Provider<VerifyPasscodeViewModel> verifyPasscodeViewModelProvider;

    public VerifyPasscodeFragment_MembersInjector(Provider<VerifyPasscodeViewModel> verifyPasscodeViewModelProvider) {
        assert verifyPasscodeViewModelProvider != null;
        this.verifyPasscodeViewModelProvider = verifyPasscodeViewModelProvider;
    }

    public static MembersInjector<VerifyPasscodeFragment> create(Provider<VerifyPasscodeViewModel> verifyPasscodeViewModelProvider) {
        return new VerifyPasscodeFragment_MembersInjector(verifyPasscodeViewModelProvider);
    }

    @Override
    public void injectMembers(VerifyPasscodeFragment instance) {
        // A null fragment fails at once with a NullPointerException instead of failing later when
        // the field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.viewModel = this.verifyPasscodeViewModelProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this static form does not check the instance for null.
     */
    public static void injectVerifyPasscodeViewModel(VerifyPasscodeFragment instance, Provider<VerifyPasscodeViewModel> verifyPasscodeViewModelProvider) {
        instance.viewModel = verifyPasscodeViewModelProvider.get();
    }
}
