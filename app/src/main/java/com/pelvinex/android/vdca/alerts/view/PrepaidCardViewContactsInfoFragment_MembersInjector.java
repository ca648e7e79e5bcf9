/*
 * Sets the view model field of a PrepaidCardViewContactsInfoFragment from one provider; the
 * fragment has no base class injection step here.
 */
package com.pelvinex.android.vdca.alerts.view;

import com.pelvinex.android.vdca.alerts.viewmodel.PrepaidCardViewContactsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidCardViewContactsInfoFragment_MembersInjector implements MembersInjector<PrepaidCardViewContactsInfoFragment> {
    /**
     * True when assertions are disabled, which makes the constructor's null check a no-op.
     */
    private static boolean assertionsDisabled = !PrepaidCardViewContactsInfoFragment_MembersInjector.class.desiredAssertionStatus();
    private final Provider<PrepaidCardViewContactsViewModel> viewModelProvider;

    public PrepaidCardViewContactsInfoFragment_MembersInjector(Provider<PrepaidCardViewContactsViewModel> viewModelProvider) {
        if (!assertionsDisabled && viewModelProvider == null) {
            throw new AssertionError();
        }
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(PrepaidCardViewContactsInfoFragment instance) {
        // Runs even with assertions off, so a null fragment always ends in a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call and the result written straight into the field.
        instance.viewModel = this.viewModelProvider.get();
    }

    public static MembersInjector<PrepaidCardViewContactsInfoFragment> create(Provider<PrepaidCardViewContactsViewModel> viewModelProvider) {
        return new PrepaidCardViewContactsInfoFragment_MembersInjector(viewModelProvider);
    }
}
