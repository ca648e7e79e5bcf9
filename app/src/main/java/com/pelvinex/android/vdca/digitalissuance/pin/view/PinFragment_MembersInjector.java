/*
 * Implements Dagger's MembersInjector for PinFragment, holding one Provider for the presenter and
 * one for the view model. On each injection it takes a value from each provider and writes it
 * straight into the fragment's package-visible fields. The static inject methods do the same for a
 * single field.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.view;

import com.pelvinex.android.vdca.digitalissuance.pin.presenter.PinPresenter;
import com.pelvinex.android.vdca.digitalissuance.pin.viewmodel.PinViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinFragment_MembersInjector implements MembersInjector<PinFragment> {

    /**
     * True when assertions are off for this class; the constructor's null checks on the providers
     * then do nothing, so a null provider is caught there only with assertions enabled.
     */
    private static boolean assertionsDisabled = !PinFragment_MembersInjector.class.desiredAssertionStatus();

    private final Provider<PinPresenter> presenterProvider;

    private final Provider<PinViewModel> pinViewModelProvider;

    public PinFragment_MembersInjector(Provider<PinPresenter> presenterProvider, Provider<PinViewModel> pinViewModelProvider) {
        if (!assertionsDisabled && presenterProvider == null) throw new AssertionError();
        this.presenterProvider = presenterProvider;
        if (!assertionsDisabled && pinViewModelProvider == null) throw new AssertionError();
        this.pinViewModelProvider = pinViewModelProvider;
    }

    public static MembersInjector<PinFragment> create(
            Provider<PinPresenter> presenterProvider, Provider<PinViewModel> pinViewModelProvider) {
        return new PinFragment_MembersInjector(presenterProvider, pinViewModelProvider);
    }

    @Override
    public void injectMembers(PinFragment instance) {
        // Unlike the provider checks, this null check runs whatever the assertion setting is.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.viewModel = pinViewModelProvider.get();
    }

    public static void injectPresenter(PinFragment instance, Provider<PinPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectPinViewModel(PinFragment instance, Provider<PinViewModel> pinViewModelProvider) {
        instance.viewModel = pinViewModelProvider.get();
    }
}
